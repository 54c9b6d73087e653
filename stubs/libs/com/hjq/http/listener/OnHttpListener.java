package com.hjq.http.listener;

/**
 * Stand-in for EasyHttp's OnHttpListener (the library is not served here). Both methods are
 * called on the main thread.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
