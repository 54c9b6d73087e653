package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation (the SDK needs a device and an outside
 * service): a fix with AMap's error code and address fields. See {@link AMapLocationClient} for
 * where the stand-in's fixes come from.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location permission granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No fix could be had (no Wi-Fi, cell or GPS data). */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    public static final int LOCATION_TYPE_GPS = 1;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private String mLocationDetail = "";
    private int mLocationType;
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mCityCode = "";
    private String mDistrict = "";
    private String mAdCode = "";
    private String mStreet = "";
    private String mStreetNum = "";
    private String mAddress = "";
    private String mPoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return mLocationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        mLocationDetail = locationDetail;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setStreetNum(String streetNum) {
        mStreetNum = streetNum;
    }

    /** The full address, e.g. 河南省郑州市中原区中原西路233号靠近郑州市人民政府. */
    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setPoiName(String poiName) {
        mPoiName = poiName;
    }
}
