package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's JCollectionAuth (the push SDK is not served here and needs an outside
 * service): the user's consent to the push SDK, kept in SharedPreferences. Without consent
 * (setAuth(false)) JPushInterface.init does nothing; consent is assumed until set.
 */
public final class JCollectionAuth {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_AUTH = "auth";

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, auth).apply();
    }

    /** The stored consent (a stand-in accessor). */
    public static boolean getAuth(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTH, true);
    }
}
