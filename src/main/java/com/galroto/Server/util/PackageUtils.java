package com.galroto.Server.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, as given in its manifest.
 */
public class PackageUtils {

    private static PackageInfo packageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context ctx) {
        return packageInfo(ctx).versionCode;
    }

    public static String getVersionName(Context ctx) {
        return packageInfo(ctx).versionName;
    }
}
