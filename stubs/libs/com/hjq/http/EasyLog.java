package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for EasyHttp's EasyLog (the library is not served here): request logging through
 * android.util.Log (tag "EasyHttp"), only while {@link EasyConfig#isLogEnabled()}.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> request, String text) {
        if (!EasyConfig.getInstance().isLogEnabled()) {
            return;
        }
        Log.i(TAG, request.getRequestMethod() + " " + request.getRequestApi().getClass().getSimpleName()
                + ": " + text);
    }

    /** Logs the text indented when it is a JSON object or array, else as it is. */
    public static void printJson(HttpRequest<?> request, String json) {
        if (!EasyConfig.getInstance().isLogEnabled() || json == null) {
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            // not JSON after all: logged as it came
        }
        printLog(request, text);
    }
}
