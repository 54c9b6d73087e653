package com.galroto.Server.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.List;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /**
     * Shortest gap between two accepted clicks, in milliseconds.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return the items joined with ",", e.g. ["1","3"] gives "1,3"; an empty list gives ""
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * @return dp converted to whole pixels for the context's screen density
     */
    public static int dip2px(Context ctx, float dp) {
        return DisplayUtil.dip2px(ctx, dp);
    }

    /**
     * @return whether the app with this package name is installed
     */
    public static boolean isAvilible(Context ctx, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Puts the text on the clipboard and says so in a toast.
     */
    public static void getCopy(Context ctx, String text) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("已复制");
    }

    /**
     * Guards against double taps.
     *
     * @return true when the click is allowed, i.e. the previous accepted click is at least
     * MIN_CLICK_DELAY_TIME ago; false for a repeated tap within that time
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // A negative interval means the clock started again (a new run of the app's code).
        if (interval < 0 || interval >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Formats a count for a badge: a number sent as "3.0" gives "3", "0.0" gives "0".
     */
    public static String format(String number) {
        return String.valueOf((long) Double.parseDouble(number));
    }
}
