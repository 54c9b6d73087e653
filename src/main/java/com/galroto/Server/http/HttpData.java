package com.galroto.Server.http;

/**
 * EasyHttp response envelope, the same {code, msg, data} JSON as BaseBean. 200 is success; 401 is
 * the expired-token code, as in BasePresenter.
 */
public class HttpData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return code == 200;
    }

    public boolean isTokenFailure() {
        return code == 401;
    }
}
