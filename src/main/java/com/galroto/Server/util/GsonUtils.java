package com.galroto.Server.util;

import com.google.gson.Gson;

/**
 * JSON text to object through Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
