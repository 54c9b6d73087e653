package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for EasyHttp's IRequestHandler (the library is not served here): turns a response
 * into the callback's type and maps failures.
 */
public interface IRequestHandler {

    /** Runs off the main thread; the result goes to OnHttpListener.onSucceed. */
    Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /** Runs off the main thread; the result goes to OnHttpListener.onFail. */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    default Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) {
        return null;
    }

    default boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result) {
        return false;
    }

    default void clearCache() {
    }
}
