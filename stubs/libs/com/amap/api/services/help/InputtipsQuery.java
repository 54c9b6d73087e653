package com.amap.api.services.help;

/**
 * Stand-in for the AMap search SDK's InputtipsQuery (the SDK needs an outside service). All
 * stand-in places are in one city, so the city and its limit change nothing.
 */
public class InputtipsQuery {

    private final String mKeyword;
    private final String mCity;
    private boolean mCityLimit;

    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
        mCity = city;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getCity() {
        return mCity;
    }

    public void setCityLimit(boolean cityLimit) {
        mCityLimit = cityLimit;
    }
}
