package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's DataException (the library is not served here): the response could not be parsed.
 */
public class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
