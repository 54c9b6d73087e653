/*
 * Carries one EventBus event as a fixed set of values. Each constructor sets msg plus one fixed
 * mix of the other fields, and the getters are the only way to read them. A field the chosen
 * constructor skips stays at its Java default, so new EventBusMsgEntity("done", 7) leaves content,
 * ids, lat and lng null.
 */
package com.galroto.Server.bean;

/**
 * EventBus message: msg names the event, the other fields carry its values. Never parsed from JSON.
 */
public class EventBusMsgEntity {

    private String msg;
    private String content;
    /**
     * id is a primitive, so a receiver cannot tell an id of 0 from a message built without one.
     */
    private int id;
    private String ids;
    private String lat;
    private String lng;

    public EventBusMsgEntity(String msg) {
        this.msg = msg;
    }

    public EventBusMsgEntity(String msg, String content) {
        this.msg = msg;
        this.content = content;
    }

    public EventBusMsgEntity(String msg, int id) {
        this.msg = msg;
        this.id = id;
    }

    public EventBusMsgEntity(String msg, String content, int id) {
        this.msg = msg;
        this.content = content;
        this.id = id;
    }

    public EventBusMsgEntity(String msg, String content, String ids) {
        this.msg = msg;
        this.content = content;
        this.ids = ids;
    }

    public EventBusMsgEntity(String msg, String content, String lat, String lng) {
        this.msg = msg;
        this.content = content;
        this.lat = lat;
        this.lng = lng;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
