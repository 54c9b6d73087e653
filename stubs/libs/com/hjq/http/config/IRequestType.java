package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Stand-in for EasyHttp's IRequestType (the library is not served here).
 */
public interface IRequestType {

    BodyType getBodyType();
}
