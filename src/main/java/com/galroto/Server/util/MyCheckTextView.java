package com.galroto.Server.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galroto.Server.ui.activity.AgreementActivity;

/**
 * Clickable span over 《服务协议》 or 《隐私政策》 in the consent text; a tap opens AgreementActivity
 * on that document (extra "isintent": true for the service agreement, false for the privacy
 * policy).
 */
public class MyCheckTextView extends ClickableSpan {

    private final Context context;
    private final boolean isServiceAgreement;

    public MyCheckTextView(Context context, boolean isServiceAgreement) {
        this.context = context;
        this.isServiceAgreement = isServiceAgreement;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("isintent", isServiceAgreement);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#4B97FF"));
        ds.setUnderlineText(false);
    }
}
