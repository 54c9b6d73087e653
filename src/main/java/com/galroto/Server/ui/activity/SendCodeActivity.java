/*
 * Lets the user enter a phone number, accept the service and privacy terms, and request a
 * verification code before moving on to LoginActivity. initView renders the clickable agreement
 * text and loads the persisted first-run flag. initData builds the presenter with SendCodeCall as
 * its callback and, while that flag is false, shows the consent dialog. The button handler
 * validates input and issues the request, and SendCodeCall closes the loading indicator and either
 * opens LoginActivity with the number or shows the server's message.
 */
package com.galroto.Server.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;

import com.galroto.Server.R;
import com.galroto.Server.app.App;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.presenter.SendCodePresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.JavaUtils;
import com.galroto.Server.util.MyCheckTextView;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;

import java.io.IOException;

//发送验证码页面
public class SendCodeActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ck_agreed)
    CheckBox ckAgreed;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    private SendCodePresenter sendCodePresenter;
    /**
     * Trimmed input from the latest click; SendCodeCall reads it to pass the number on to
     * LoginActivity.
     */
    private String phone;
    /**
     * Mirrors the persisted "isFirst" preference and becomes true only when the consent dialog's
     * confirm action runs.
     */
    private boolean isFirst = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //提示
        isFirst = SpUtil.getBoolean("isFirst");
        // The offsets below are character indices in this exact text: 7 to 13 covers 《服务协议》, 13 to
        // 14 covers the joining 和, and 14 to the end covers 《隐私政策》. Changing the wording means
        // recomputing them.
        SpannableString spannableString = new SpannableString("我已阅读并同意《服务协议》和《隐私政策》");

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FF666666"));
        spannableString.setSpan(new MyCheckTextView(SendCodeActivity.this, true), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blackSpan, 13, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyCheckTextView(SendCodeActivity.this, false), 14, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvXieyi.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to the clickable spans it holds, and the
        // transparent highlight keeps a tapped span from being shaded.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXieyi.setHighlightColor(Color.TRANSPARENT);

    }


    @Override
    protected void initData() {
        sendCodePresenter = new SendCodePresenter(new SendCodeCall());
        // isFirst here is the value loaded in initView or set by the dialog, and the dialog is
        // shown while it is false.
        if (!isFirst)
            showdialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_code;
    }


    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        phone = editPhone.getText().toString().trim();
        // Nothing happens when Utils.isFastClick returns false. Otherwise the checks run in the
        // order agreement, empty input, then mobile format, and the first failure shows a toast
        // and stops.
        if (Utils.isFastClick()) {
            if (!ckAgreed.isChecked()) {
                Toast.makeText(SendCodeActivity.this, "请先同意金水管家服务端用户协议和隐私权协议", Toast.LENGTH_SHORT).show();
            } else {
                if (IsNull.isNull(phone)) {
                    Toast.makeText(SendCodeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!JavaUtils.isMobile(phone)) {
                        Toast.makeText(SendCodeActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        // The loading indicator appears after the request call, and SendCodeCall
                        // dismisses it on every outcome.
                        sendCodePresenter.request(phone, "2");
                        XUtil.showLoading(SendCodeActivity.this,"发送中...");
                    }
                }
            }
        }
    }

    //发送验证码回调
    private class SendCodeCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            // Only code 200 counts as sent. Any other code shows the server's msg, and a null msg
            // appears as the text null because it is concatenated with an empty string.
            if (data.getCode() == 200) {
                XUtil.dismissLoading();
                Intent intent = new Intent(SendCodeActivity.this, LoginActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                ToastUtil.showCenterToast("验证码已发送，请注意查收");
                XUtil.dismissLoading();
            } else {
                XUtil.dismissLoading();
                ToastUtil.showCenterToast(data.msg + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Builds the first-run consent dialog. Touching outside does not close it, which steers the
     * user to one of its two actions.
     */
    private void showdialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_first, null);
        LinearLayout llCancle = view.findViewById(R.id.ll_cancle);
        LinearLayout llOK = view.findViewById(R.id.ll_ok);
        TextView tvprompt = view.findViewById(R.id.tv_prompt);

        //提示
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.app_first_tip));

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FF666666"));
        // These offsets index into the app_first_tip string resource and must be kept in step with
        // its text.
        spannableString.setSpan(new MyCheckTextView(this, true), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blackSpan, 14, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyCheckTextView(this, false), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvprompt.setText(spannableString);
        tvprompt.setMovementMethod(LinkMovementMethod.getInstance());
        tvprompt.setHighlightColor(Color.TRANSPARENT);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);

        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes this screen and passes false to JCollectionAuth.setAuth. The
                // flag stays false, so the dialog returns the next time initData runs.
                finish();
                JCollectionAuth.setAuth(SendCodeActivity.this, false);
                dialog.dismiss();
            }
        });

        llOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting records consent both in memory and in preferences and passes true to
                // JCollectionAuth.setAuth. Only after that does App.SDKInit run.
                isFirst = true;
                JCollectionAuth.setAuth(SendCodeActivity.this, true);
                SpUtil.setBoolean("isFirst", isFirst);
                App.SDKInit();
                dialog.dismiss();


            }
        });
        dialog.show();
    }
}
