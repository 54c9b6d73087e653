package com.galroto.Server.bean;

/**
 * Retrofit response envelope {code, msg, data}. code and msg are public because BasePresenter
 * reads them as fields; 200 is success.
 */
public class BaseBean<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
