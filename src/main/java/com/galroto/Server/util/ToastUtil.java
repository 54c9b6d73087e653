package com.galroto.Server.util;

import android.view.Gravity;
import android.widget.Toast;

import com.galroto.Server.app.App;

/**
 * Short toasts on the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast in the middle of the screen.
     */
    public static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
