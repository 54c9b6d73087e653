package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap (the SDK needs a native renderer): the state of a
 * {@link MapView}: camera (moves apply at once; the start is the SDK's, Beijing at zoom 10),
 * markers, "my location" from a {@link LocationSource}, UI switches and the map-click listener.
 * A tap on the MapView reaches the click listener with the point under the finger.
 */
public class AMap {

    /** Receives taps on the map. */
    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);
    }

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mLocationActive;
    private boolean mCameraOnMyLocation;
    private Location mMyLocation;
    private OnMapClickListener mOnMapClickListener;

    private final LocationSource.OnLocationChangedListener mLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mMyLocation = location;
                    int type = mMyLocationStyle.getMyLocationType();
                    if (type != MyLocationStyle.LOCATION_TYPE_SHOW
                            && !(type == MyLocationStyle.LOCATION_TYPE_LOCATE && mCameraOnMyLocation)) {
                        mCameraOnMyLocation = true;
                        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
                        mCameraPosition = new CameraPosition(target, mCameraPosition.zoom, mCameraPosition.tilt,
                                mCameraPosition.bearing);
                    }
                    mMapView.invalidate();
                }
            };

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
        mMapView.invalidate();
    }

    /** Moves at once; the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    /** The markers not removed, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : mMarkers) {
            if (!marker.isRemoved()) {
                markers.add(marker);
            }
        }
        return markers;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /**
     * With a location source set, enabling activates it (posted, as the map does once it is
     * ready); disabling deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mMyLocationEnabled && !mLocationActive && mLocationSource != null) {
                        mLocationActive = true;
                        mLocationSource.activate(mLocationListener);
                    }
                }
            });
        } else {
            deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    /** The last location the source reported, or null. */
    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public Projection getProjection() {
        return new Projection(mMapView.getWidth(), mMapView.getHeight(),
                mMapView.getResources().getDisplayMetrics().density, mCameraPosition);
    }

    void click(LatLng latLng) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(latLng);
        }
    }

    void deactivate() {
        if (mLocationActive) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
    }
}
