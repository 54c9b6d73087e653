package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's HttpException (the library is not served here): the base of every
 * failure the request layer reports.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
