package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's CancelException (the library is not served here): the call was cancelled or closed.
 */
public class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
