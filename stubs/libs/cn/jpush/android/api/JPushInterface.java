package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.api.utils.JCollectionAuth;

import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface (the push SDK is not served here and needs an outside
 * service). init() registers the device, unless the user withheld consent
 * (JCollectionAuth.setAuth(false)); from then on getRegistrationID() returns this device's id, a
 * value made once and kept in SharedPreferences ("" before init, as before the SDK has
 * registered). No push messages arrive.
 */
public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static Context sInitedApplication;

    private JPushInterface() {
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return;
        }
        Context application = context.getApplicationContext();
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            // The SDK's ids are 19 to 20 hex-ish characters.
            String id = "1" + UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        sInitedApplication = application;
    }

    /** The stand-in logs nothing either way. */
    public static void setDebugMode(boolean debug) {
    }

    /** This device's id once init has run in this application, else "". */
    public static String getRegistrationID(Context context) {
        if (sInitedApplication == null || sInitedApplication != context.getApplicationContext()) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
