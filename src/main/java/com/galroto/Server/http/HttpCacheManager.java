package com.galroto.Server.http;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;
import com.tencent.mmkv.MMKV;

/**
 * The store and keys of RequestHandler's response cache.
 */
public final class HttpCacheManager {

    /**
     * The same "http_cache_id" store that RequestHandler opens.
     */
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("http_cache_id");
    }

    /**
     * One key per request: the API path followed by the request's fields as JSON.
     */
    public static String generateCacheKey(HttpRequest<?> httpRequest) {
        IRequestApi requestApi = httpRequest.getRequestApi();
        return requestApi.getApi() + "\n" + new Gson().toJson(requestApi);
    }
}
