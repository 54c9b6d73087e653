package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption (the SDK needs a device and an
 * outside service). Defaults as in the SDK: repeated fixes every 2000 ms, high accuracy, with
 * address.
 */
public class AMapLocationClientOption {

    /** Location modes; the spelling of Hight_Accuracy is the SDK's. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation;
    private long mInterval = 2000;
    private boolean mNeedAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        mLocationMode = locationMode;
        return this;
    }

    /** One fix only, then the client stops. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public long getInterval() {
        return mInterval;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }
}
