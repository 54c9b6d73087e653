package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MyLocationStyle (the SDK needs a native renderer). The type
 * decides whether a location fix moves the camera: never (SHOW), on the first fix (LOCATE) or on
 * every fix (the others).
 */
public class MyLocationStyle {

    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private int mMyLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private int mStrokeColor = 0xFF3A91F5;
    private int mRadiusFillColor = 0x1A3A91F5;

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return mMyLocationType;
    }

    /** Border colour of the accuracy circle. */
    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /** Fill colour of the accuracy circle. */
    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }
}
