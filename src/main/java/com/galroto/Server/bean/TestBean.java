package com.galroto.Server.bean;

/**
 * One choice in a picker list (a report type, an option with its id, or a place found on the map);
 * select is UI state. Never parsed from JSON.
 */
public class TestBean {

    private int id;
    private String text;
    private String address;
    private String lat;
    private String lng;
    private boolean select;

    public TestBean(String text) {
        this.text = text;
    }

    public TestBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public TestBean(String text, String address, String lat, String lng) {
        this.text = text;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
