/*
 * Translates any Throwable from a request into an ApiException that carries one of the codes
 * declared here and a message. handleException prints the stack trace and then checks the type in
 * order: JSON or parse errors, then connect, host and timeout errors, then
 * retrofit2.HttpException, then everything else. This HttpException is Retrofit's class, not the
 * EasyHttp one that RequestHandler uses.
 */
package com.galroto.Server.di.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.galroto.Server.bean.BaseBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class CustomException {

    /**
     * 未知错误
     */
    public static final int UNKNOWN        = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR    = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR  = 1002;
    /**
     * 协议错误
     */
    public static final int HTTP_ERROR     = 1003;
    private static int code;
    /**
     * token 错误
     */
    public static final int TOKEN_ERROR    = 44444;
    private static BaseBean baseBean;

    public static ApiException handleException(Throwable throwable){
        throwable.printStackTrace();
         if ((throwable instanceof JsonParseException)
                || (throwable instanceof JSONException)
                || (throwable instanceof ParseException)) {
             return new ApiException(PARSE_ERROR, "解析异常");
         } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException) {
             // The throwable's own message is passed through and may be null.
             return new ApiException(NETWORK_ERROR, throwable.getMessage());
         } else if (throwable instanceof HttpException) {
             // Every Retrofit HTTP error gets this same fixed text, whatever its status code.
             return new ApiException(HTTP_ERROR, "服务器超时了");
         } else {
             return new ApiException(UNKNOWN, throwable.getMessage());
         }
    }
}
