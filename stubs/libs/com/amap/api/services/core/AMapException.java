package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException (the SDK needs an outside service), with the
 * result codes the stand-in's searches report.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
