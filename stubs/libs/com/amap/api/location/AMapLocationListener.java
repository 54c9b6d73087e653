package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (the SDK needs a device and an
 * outside service). Called on the main thread.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
