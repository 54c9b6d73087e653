package com.galroto.Server.bean;

/**
 * The latest app version, from app/version/update; code is its versionCode.
 */
public class UpdateAppBean {

    private int code;
    private String version;
    private String downloadUrl;
    private String description;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
