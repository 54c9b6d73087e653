package com.hjq.http.config;

/**
 * Stand-in for EasyHttp's IRequestApi (the library is not served here). The implementing object's
 * fields are the request parameters.
 */
public interface IRequestApi {

    /** Path of the request, appended to {@link IRequestServer#getHost()}. */
    String getApi();
}
