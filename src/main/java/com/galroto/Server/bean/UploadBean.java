package com.galroto.Server.bean;

import java.util.List;

/**
 * The reply of upload/upload: data holds the URL of the uploaded file.
 */
public class UploadBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
