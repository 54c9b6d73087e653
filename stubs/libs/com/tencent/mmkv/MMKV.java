package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent MMKV (its native library is built for Android and cannot load on a JVM):
 * a key/value store with MMKV's calls, kept for real in one SharedPreferences file per ID
 * ("mmkv_" + ID). As with MMKV, writes are visible at once, and reading a key with another type
 * than it was written with gives the default value instead of an error.
 * {@link #initialize(Context)} must run first; it may run again (e.g. once per Robolectric test),
 * and every instance then uses the new context.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static volatile Context sContext;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mId;

    private MMKV(String id) {
        mId = id;
    }

    /**
     * @return the root directory of the stores
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (INSTANCES) {
            MMKV mmkv = INSTANCES.get(mmapID);
            if (mmkv == null) {
                mmkv = new MMKV(mmapID);
                INSTANCES.put(mmapID, mmkv);
            }
            return mmkv;
        }
    }

    private SharedPreferences prefs() {
        return sContext.getSharedPreferences("mmkv_" + mId, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    /** A null value removes the key, as in MMKV. */
    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        return prefs().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Written at once, as MMKV does; {@link #commit()} then has nothing left to do. */
    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    /** Everything is written already. */
    public boolean commit() {
        return true;
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }

    /** Nothing is held in memory apart from what SharedPreferences keeps itself. */
    public void clearMemoryCache() {
    }
}
