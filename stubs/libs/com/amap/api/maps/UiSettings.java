package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UiSettings (the SDK needs a native renderer): the switches are
 * kept; the stand-in map draws no controls.
 */
public class UiSettings {

    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
