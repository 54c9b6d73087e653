package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.io.IOException;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (the SDK needs an outside service). Reverse
 * geocoding answers with the address of the place nearest to the point in {@link PlaceData}'s
 * file ("河南省郑州市" + district + address), code 1000, on the main thread; code 1900 when the
 * file cannot be read or holds no place.
 */
public class GeocodeSearch {

    /** Points in AMap's (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    private static final String TAG = "GeocodeSearch";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    /** Receives the results. */
    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        try {
            PlaceData.Place place = PlaceData.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
            if (place != null) {
                result = new RegeocodeResult(query, new RegeocodeAddress(place.formatAddress()));
                code = AMapException.CODE_AMAP_SUCCESS;
            }
        } catch (IOException e) {
            Log.e(TAG, "reverse geocoding failed", e);
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(answer, rCode);
                }
            }
        });
    }
}
