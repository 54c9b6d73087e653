package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's TimeoutException (the library is not served here): the server did not answer in time.
 */
public class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
