package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress (the SDK needs an outside service).
 */
public class RegeocodeAddress {

    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    /** e.g. 河南省郑州市中原区中原西路233号 */
    public String getFormatAddress() {
        return mFormatAddress;
    }
}
