package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's Tip (the SDK needs an outside service): one input tip.
 */
public class Tip {

    private final String mPoiId;
    private final String mName;
    private final String mAddress;
    private final String mDistrict;
    private final LatLonPoint mPoint;

    Tip(String poiId, String name, String address, String district, LatLonPoint point) {
        mPoiId = poiId;
        mName = name;
        mAddress = address;
        mDistrict = district;
        mPoint = point;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
