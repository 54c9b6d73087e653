package com.galroto.Server.di.exception;

/**
 * Failure handed to DataCall.fail: a CustomException code and a message that may be null.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
