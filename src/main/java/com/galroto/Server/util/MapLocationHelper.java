package com.galroto.Server.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Continuous AMap location for a screen: locating starts as soon as a callback is set, and every
 * successful fix (error code 0) is handed to it.
 */
public class MapLocationHelper implements AMapLocationListener {

    /**
     * Receives each successful fix.
     */
    public interface LocationCallBack {
        void onCallLocationSuc(AMapLocation location);
    }

    private AMapLocationClient locationClient;
    private LocationCallBack locationCallBack;

    public MapLocationHelper(Context context) {
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Repeated fixes, not a single one.
        option.setOnceLocation(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    /**
     * Sets the callback and starts locating.
     */
    public void setLocationCallBack(LocationCallBack callBack) {
        this.locationCallBack = callBack;
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0 && locationCallBack != null) {
            locationCallBack.onCallLocationSuc(location);
        }
    }
}
