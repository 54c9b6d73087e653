package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap map SDK's CameraUpdate (the SDK needs a native renderer): a change of the
 * camera, made by {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    private final CameraPosition mPosition;
    private final Float mZoom;

    CameraUpdate(CameraPosition position, Float zoom) {
        mPosition = position;
        mZoom = zoom;
    }

    /** The camera after this change. */
    CameraPosition applyTo(CameraPosition current) {
        if (mPosition != null) {
            return mPosition;
        }
        return new CameraPosition(current.target, mZoom, current.tilt, current.bearing);
    }
}
