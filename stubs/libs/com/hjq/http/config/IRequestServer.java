package com.hjq.http.config;

/**
 * Stand-in for EasyHttp's IRequestServer (the library is not served here): the host every
 * request path is appended to, and the default body type.
 */
public interface IRequestServer extends IRequestType {

    String getHost();
}
