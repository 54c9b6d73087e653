package com.hjq.http.exception;

/**
 * Stand-in for EasyHttp's ServerException (the library is not served here): the server could not be reached.
 */
public class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
