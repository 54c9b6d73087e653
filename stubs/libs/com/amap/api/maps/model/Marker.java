package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Marker (the SDK needs a native renderer): a marker AMap keeps
 * until remove().
 */
public class Marker {

    private final MarkerOptions mOptions;
    private boolean mRemoved;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mRemoved = true;
    }

    public boolean isRemoved() {
        return mRemoved;
    }
}
