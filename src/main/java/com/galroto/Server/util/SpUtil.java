package com.galroto.Server.util;

import com.tencent.mmkv.MMKV;

/**
 * Process-wide key/value store of the session (token, staff, role, department ...), kept in the
 * default MMKV instance. MMKV.initialize must have run (App.onCreate) before the first call.
 * Missing keys read as "", 0 and false.
 */
public final class SpUtil {

    private SpUtil() {
    }

    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    public static void setString(String key, String value) {
        mmkv().encode(key, value);
    }

    /**
     * @return the stored text, or "" when the key is not set
     */
    public static String getString(String key) {
        return mmkv().decodeString(key, "");
    }

    public static void setInt(String key, int value) {
        mmkv().encode(key, value);
    }

    /**
     * @return the stored number, or 0 when the key is not set
     */
    public static int getInt(String key) {
        return mmkv().decodeInt(key, 0);
    }

    public static void setBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    /**
     * @return the stored flag, or false when the key is not set
     */
    public static boolean getBoolean(String key) {
        return mmkv().decodeBool(key, false);
    }

    public static void removeByKey(String key) {
        mmkv().removeValueForKey(key);
    }
}
