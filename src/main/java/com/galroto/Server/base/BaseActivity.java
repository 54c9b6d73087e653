package com.galroto.Server.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, binds the ButterKnife views, then
 * calls initView and initData, all inside onCreate. It does not register with EventBus; the
 * screens that need it do so themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Right-hand text of the title bar. Public so a binding in another package can set it on a
     * screen that does not declare its own field (AdminOrderDetailActivity_ViewBinding does).
     */
    public TextView tvTitleRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The bound fields are kept until the activity is gone: several screens still use their
        // views after super.onDestroy() (AgreementActivity destroys its WebView there).
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    /**
     * @return the content layout, e.g. R.layout.activity_main
     */
    protected abstract int getLayoutId();

    /**
     * Runs after the content view is set and the views are bound.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs right after initView.
     */
    protected abstract void initData();
}
