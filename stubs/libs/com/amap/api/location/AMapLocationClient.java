package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.PlaceData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (the SDK needs a device and an outside
 * service). After startLocation() it reports fixes to its listeners on the main thread: the first
 * at once (posted), then one every option interval until stopLocation(), or just one with
 * setOnceLocation(true). A fix is the point in the system property {@code amap.location}
 * ("lat,lng", read for every fix; default 34.7466,113.6253 in Zhengzhou) with the address fields
 * of the nearest place in {@link PlaceData}'s file. Without ACCESS_FINE_LOCATION or
 * ACCESS_COARSE_LOCATION granted a fix carries error code 12; when {@code amap.location} is not
 * "lat,lng" (e.g. "none") it carries error code 13.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";
    private static final String DEFAULT_LOCATION = "34.7466,113.6253";
    /** Street and house number of an address such as 中原西路233号. */
    private static final Pattern STREET = Pattern.compile("^(.*?(?:路|街|大道))(\\d+号)?.*$");

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mFixTask = new Runnable() {
        @Override
        public void run() {
            deliverFix();
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mFixTask);
        mHandler.post(mFixTask);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mFixTask);
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    private void deliverFix() {
        if (!mStarted) {
            return;
        }
        AMapLocation location = takeFix();
        if (mOption.isOnceLocation()) {
            mStarted = false;
        } else {
            mHandler.postDelayed(mFixTask, mOption.getInterval());
        }
        for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation takeFix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        String[] point = System.getProperty("amap.location", DEFAULT_LOCATION).split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(point[0].trim());
            lng = Double.parseDouble(point[1].trim());
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
            return location;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(30f);
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setLocationDetail("stand-in fix from amap.location");
        if (mOption.isNeedAddress()) {
            try {
                PlaceData.Place place = PlaceData.nearest(lat, lng);
                if (place != null) {
                    location.setCountry("中国");
                    location.setProvince(PlaceData.PROVINCE);
                    location.setCity(PlaceData.CITY);
                    location.setCityCode(PlaceData.CITY_CODE);
                    location.setDistrict(place.district);
                    location.setAdCode(place.adcode);
                    Matcher street = STREET.matcher(place.address);
                    if (street.matches()) {
                        location.setStreet(street.group(1));
                        location.setStreetNum(street.group(2) == null ? "" : street.group(2));
                    }
                    location.setPoiName(place.name);
                    location.setAddress(place.formatAddress() + "靠近" + place.name);
                }
            } catch (IOException e) {
                Log.w(TAG, "no address for the fix", e);
            }
        }
        return location;
    }
}
