/*
 * Holds one String key in a single property. The getter returns null until the setter has stored a
 * value.
 */
package com.galroto.Server.bean;

public class MessageExtrasKey {

    private String androidNotificationExtrasKey;

    public String getAndroidNotificationExtrasKey() {
        return androidNotificationExtrasKey;
    }

    public void setAndroidNotificationExtrasKey(String androidNotificationExtrasKey) {
        this.androidNotificationExtrasKey = androidNotificationExtrasKey;
    }

}
