/*
 * The setters only store values on the builder. Nothing is inflated until build, which creates the
 * themed Dialog, chooses the caller's view or the standard one, and then applies the cancelable
 * flag, a transparent window background and the width. The title, message and button texts are
 * copied when build runs. The button handlers read the listener fields at click time, so a
 * listener set after build still runs. build returns the dialog unshown, so the caller must call
 * show.
 */
package com.galroto.Server.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.galroto.Server.R;
import com.galroto.Server.util.DisplayUtil;

/**
 * Builds the app's centred dialogs. With (Context) it makes the standard one: title, message and
 * a cancel and a sure button, each of which runs its listener and then closes the dialog. With
 * (Context, theme, view) it shows the caller's own view, whose buttons the caller wires.
 */
public class DialogBuilder {

    private final Context context;
    @StyleRes
    private final int themeResId;
    private final View contentView;

    private String title;
    private String message;
    private String sureText;
    private String cancelText;
    /**
     * This flag controls whether Back closes the dialog. It is passed to Dialog.setCancelable in
     * build.
     */
    private boolean cancelable = true;
    private View.OnClickListener cancelOnClickListener;
    private View.OnClickListener sureOnClickListener;

    public DialogBuilder(Context context) {
        this(context, R.style.MyDialog, null);
    }

    public DialogBuilder(Context context, @StyleRes int themeResId, View contentView) {
        this.context = context;
        this.themeResId = themeResId;
        this.contentView = contentView;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCancelOnClickListener(View.OnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
        return this;
    }

    public DialogBuilder setSureOnClickListener(View.OnClickListener sureOnClickListener) {
        this.sureOnClickListener = sureOnClickListener;
        return this;
    }

    /**
     * @return the dialog, not yet shown
     */
    public Dialog build() {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a caller's view, the title, message, texts and listeners set on this builder are
        // not used.
        if (contentView != null) {
            dialog.setContentView(contentView);
        } else {
            // The dialog is passed in so that the standard buttons can dismiss it.
            dialog.setContentView(createStandardView(dialog));
        }
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen width, truncated to whole pixels, and the height wraps
        // the content. For example, a 1080 px wide screen gives 864 px. This runs after
        // setContentView, on the dialog's own window.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private View createStandardView(final Dialog dialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_builder, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 10 dp corner radius is converted to pixels for this screen.
        background.setCornerRadius(DisplayUtil.dip2px(context, 10));
        view.setBackground(background);

        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvMessage = view.findViewById(R.id.dialog_message);
        TextView tvCancel = view.findViewById(R.id.dialog_cancel);
        TextView tvSure = view.findViewById(R.id.dialog_sure);
        // With no title, the title view is removed from the layout entirely rather than left
        // empty.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        // A null cancelText or sureText leaves the layout's own button text in place.
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        if (sureText != null) {
            tvSure.setText(sureText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, and the dialog is closed afterwards even
                // without a listener.
                if (cancelOnClickListener != null) {
                    cancelOnClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureOnClickListener != null) {
                    sureOnClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return view;
    }
}
