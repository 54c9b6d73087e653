package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's NetworkException (the library is not served here): the device has no network.
 */
public class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
