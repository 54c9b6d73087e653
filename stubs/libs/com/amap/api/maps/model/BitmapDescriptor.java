package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor (the SDK needs a native renderer): a marker
 * image, here kept as the drawable resource it comes from; MapView decodes it when it draws.
 */
public class BitmapDescriptor {

    private final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    /** The drawable resource id (a stand-in accessor). */
    public int getResId() {
        return mResId;
    }
}
