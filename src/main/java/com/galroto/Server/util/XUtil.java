package com.galroto.Server.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galroto.Server.R;

/**
 * Keeps the application context and shows the app's one modal loading dialog.
 */
public class XUtil {

    private static Application application;

    private static Dialog loadingDialog;

    /**
     * The context the loading dialog was shown over.
     */
    private static Context loadingContext;

    /**
     * Called first thing in App.onCreate; touches neither MMKV nor SpUtil.
     */
    public static void initialize(Application app) {
        application = app;
        loadingDialog = null;
        loadingContext = null;
    }

    /**
     * @return the application context given to initialize
     */
    public static Context getContext() {
        return application;
    }

    /**
     * Shows a loading dialog with the text over the given screen, replacing one already shown.
     * Back closes it; a touch outside does not.
     */
    public static void showLoading(Context ctx, String text) {
        dismissLoading();
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_loading, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dip2px(ctx, 8));
        view.setBackground(background);
        TextView tvText = view.findViewById(R.id.tv_loading_text);
        tvText.setText(text);

        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
        loadingContext = ctx;
    }

    /**
     * Closes the loading dialog. Does nothing when none is shown, so it may be called any number
     * of times, also after the screen that showed it is gone.
     */
    public static void dismissLoading() {
        Dialog dialog = loadingDialog;
        Context ctx = loadingContext;
        loadingDialog = null;
        loadingContext = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) {
            // The window went away with its screen.
            return;
        }
        dialog.dismiss();
    }
}
