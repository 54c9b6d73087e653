package com.hjq.http.model;

/**
 * Stand-in for EasyHttp's BodyType (the library is not served here): how POST/PUT parameters are
 * sent.
 */
public enum BodyType {

    /** Form fields (application/x-www-form-urlencoded). */
    FORM,

    /** One JSON object (application/json). */
    JSON
}
