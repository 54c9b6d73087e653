package com.galroto.Server.util;

import android.util.Log;

/**
 * Error-level logging that can be switched off for the whole app (App.onCreate turns it off).
 */
public class LogUtil {

    private static final String TAG = "Server";

    private static boolean isLog = true;

    public static void setIsLog(boolean enabled) {
        isLog = enabled;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }
}
