package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (the SDK needs an outside service). The
 * stand-in makes no address-to-point searches, so none is ever delivered.
 */
public class GeocodeResult {
}
