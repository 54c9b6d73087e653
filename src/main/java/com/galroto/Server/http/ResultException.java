/*
 * Carries the parsed HttpData of a failed business reply, so whoever catches it can read the code
 * and message that RequestHandler rejected.
 */
package com.galroto.Server.http;

import com.hjq.http.exception.HttpException;

/**
 *    desc   : 后台返回失败异常
 */
public class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable cause, HttpData<?> data) {
        super(message, cause);
        mData = data;
    }

    public HttpData<?> getHttpData() {
        return mData;
    }
}
