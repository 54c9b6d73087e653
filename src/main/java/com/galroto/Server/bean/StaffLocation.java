package com.galroto.Server.bean;

/**
 * The location of one warehouse, sent in Location.list5.
 */
public class StaffLocation {

    private String id;
    private String lat;
    private String lon;

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
