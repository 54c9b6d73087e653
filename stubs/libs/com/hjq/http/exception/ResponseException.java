package com.hjq.http.exception;

import okhttp3.Response;

/**
 * Stand-in for EasyHttp's ResponseException (the library is not served here): the server answered
 * with a failing HTTP status.
 */
public class ResponseException extends HttpException {

    public ResponseException(String message, Response response) {
        super(message);
    }
}
