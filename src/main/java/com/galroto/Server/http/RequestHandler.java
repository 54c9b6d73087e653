/*
 * Plugs into EasyHttp as its request handler. It stores and loads response caches in MMKV through
 * HttpCacheManager, turns each OkHttp response into the type the caller asked for, and converts
 * failures into the library's exception types. requestSucceed tests the requested type in a fixed
 * order: Response, Headers and InputStream callers skip text parsing, and every other type reads
 * the body once as text and then parses it. Parsed HttpData envelopes are checked for business
 * success and token expiry before being returned or thrown as ResultException. requestFail returns
 * any HttpException, ResultException included, unchanged.
 */
package com.galroto.Server.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.galroto.Server.ui.activity.SendCodeActivity;
import com.galroto.Server.util.ActivityUtil;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandler implements IRequestHandler {

    /**
     * Used only in requestFail, to reach ConnectivityManager and tell a dead network apart from an
     * unreachable server.
     */
    private final Application mApplication;
    private final MMKV mMmkv;

    public RequestHandler(Application application) {
        mApplication = application;
        mMmkv = MMKV.mmkvWithID("http_cache_id");
    }


    /**
     * Returns null for a miss, and a stored empty string or "{}" also counts as a miss. The key
     * comes from HttpCacheManager, so reads hit only entries that writeCache stored under the same
     * generated key.
     */
    @Override
    public Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) {
        // 生成缓存的 Key
        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        // 读取缓存的 Value
        String cacheValue = HttpCacheManager.getMmkv().getString(cacheKey, null);
        // 如果缓存的 Value 等于空或者空字符串或者空json就返回为null
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return null;
        }
        EasyLog.printLog(httpRequest, "----- readCache cacheKey -----");
        EasyLog.printJson(httpRequest, cacheKey);
        EasyLog.printLog(httpRequest, "----- readCache cacheValue -----");
        EasyLog.printJson(httpRequest, cacheValue);
        // Gson rebuilds the object with the caller's full generic Type, so a cache written for one
        // type must be read back with that type.
        return GsonFactory.getSingletonGson().fromJson(cacheValue, type);
    }

    /**
     * Serializes the result with the same Gson singleton readCache uses. A result that serializes
     * to an empty string or "{}" is not stored, and false is returned.
     */
    @Override
    public boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result) {
        // 生成缓存的 Key
        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        // 缓存的 Value
        String cacheValue = GsonFactory.getSingletonGson().toJson(result);
        // 如果缓存的 Value 等于空或者空字符串或者空json就不进行缓存
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return false;
        }

        EasyLog.printLog(httpRequest, "----- writeCache cacheKey -----");
        EasyLog.printJson(httpRequest, cacheKey);
        EasyLog.printLog(httpRequest, "----- writeCache cacheValue -----");
        EasyLog.printJson(httpRequest, cacheValue);
        // The boolean from commit is returned as the outcome of the write.
        return HttpCacheManager.getMmkv().putString(cacheKey, cacheValue).commit();
    }

    /**
     * Drops both the in-memory copy and every stored key of the shared MMKV instance, not only the
     * entries of one request.
     */
    @Override
    public void clearCache() {
        HttpCacheManager.getMmkv().clearMemoryCache();
        HttpCacheManager.getMmkv().clearAll();
    }

    /**
     * The order of checks matters. A caller asking for Response gets it before the status test,
     * even on a 404 or 500. Every other type needs a 2xx code first; a 503, for example, throws
     * ResponseException that names code 503 and its message.
     */
    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        if (Response.class.equals(type)) {
            return response;
        }

        if (!response.isSuccessful()) {
            throw new ResponseException(String.format("服务器响应异常，请稍后再试，responseCode：%s，message：%s",
                    response.code(), response.message()), response);
        }

        if (Headers.class.equals(type)) {
            return response.headers();
        }

        ResponseBody body = response.body();
        // A missing body yields null for every remaining type, not an exception.
        if (body == null) {
            return null;
        }

        // The stream is handed over unread, so the caller owns closing it; reading the text first
        // would already have consumed it.
        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }

        String text;
        try {
            // string() reads the whole body once and closes it, which is why every branch below
            // reuses this one text.
            text = body.string();
        } catch (IOException e) {
            throw new DataException("数据解析异常，请稍后", e);
        }

        EasyLog.printJson(httpRequest, text);

        if (String.class.equals(type)) {
            return text;
        }

        // JSONObject, JSONArray and Gson failures all become DataException, so callers see one
        // exception type for malformed data.
        if (JSONObject.class.equals(type)) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new DataException("数据解析异常，请稍后", e);
            }
        }

        if (JSONArray.class.equals(type)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                throw new DataException("数据解析异常，请稍后", e);
            }
        }

        // 解析这个类本身
        Object data;
        try {
            // Any other type, HttpData subclasses included, goes through Gson with the full
            // generic Type.
            data = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new DataException("数据解析异常，请稍后", e);
        }

        // For the envelope type, isRequestSucceed decides success, and any other reply is either
        // handed back or thrown below.
        if (data instanceof HttpData) {
            if (((HttpData<?>) data).isRequestSucceed()) {
                return data;
            }

            // These four codes are returned as data instead of thrown. Callers of such requests
            // must inspect getCode themselves; a reply with code 400, for example, reaches the
            // caller like a success.
            if (((HttpData<?>) data).getCode() == 4003 ||
                    ((HttpData<?>) data).getCode() == 400 ||
                    ((HttpData<?>) data).getCode() == 201 ||
                    ((HttpData<?>) data).getCode() == 4002){
                return data;
            }

            // Token expiry is detected in two ways: the message must equal this exact text
            // character for character, or isTokenFailure must be true. Either one opens
            // SendCodeActivity.
            if ("Token已经过期!!!".equals(((HttpData) data).getMessage())) {
                //token过期重新登录
                ActivityUtil.startActivity(SendCodeActivity.class);
            } else if (((HttpData) data).isTokenFailure()) {
                // token 失效，跳转到登录页
                ActivityUtil.startActivity(SendCodeActivity.class);
            }

            // Opening the login screen does not stop the flow. The ResultException below is still
            // thrown.
            // 抛出业务异常
            throw new ResultException(((HttpData<?>) data).getMessage(), ((HttpData<?>) data));
        }
        // Types that are not envelopes have no success flag to check and are returned as parsed.
        return data;
    }

    /**
     * Branch order matters because SocketTimeoutException and UnknownHostException are both
     * IOExceptions. Moving the IOException branch up would turn timeouts and host lookup failures
     * into CancelException.
     */
    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        if (e instanceof HttpException) {
            // 自己抛出去的异常，不需要进行处理
            return e;

        } else if (e instanceof SocketTimeoutException) {
            // 请求超时
            return new TimeoutException("服务器请求超时，请稍后再试", e);

        } else if (e instanceof UnknownHostException) {
            // 连接异常（先判断设备有没有联网，再判断服务器有没有挂）
            ConnectivityManager connectivityManager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and the null check
            // sends that case to NetworkException.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // 服务器异常
                return new ServerException("服务器连接异常，请稍后再试", e);
            } else {
                // 网络异常
                return new NetworkException("请求失败，请检查网络设置", e);
            }

        } else if (e instanceof IOException) {
            // 请求被关闭了
            return new CancelException("", e);

        } else {
            // Anything that is neither an IOException nor an HttpException is wrapped here, with
            // the original kept as the cause.
            return new HttpException(e.getMessage(), e);
        }
    }
}
