/*
 * Shows one of two hosted agreement pages in a WebView, chosen by a boolean intent extra, with a
 * matching title. The WebViewClient shows a progress bar while each page loads and lets most links
 * load in place. The WebChromeClient turns script alerts into native dialogs, and the back key
 * walks the page history before leaving. Both client objects are field initializers, so they exist
 * before the views are configured.
 */
package com.galroto.Server.ui.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.web_notices)
    WebView webNotices;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {


    }

    /**
     * Read once from the launching intent; when the extra is absent it defaults to false, which
     * selects the privacy policy page.
     */
    private boolean isintent;
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("用户服务协议");
        isintent = getIntent().getBooleanExtra("isintent", false);
        if (isintent) {
            tvTitle.setText("用户服务协议");
            webNotices.loadUrl("https://agreement.example/h5/jsfserve");
        } else {
            tvTitle.setText("隐私权政策");
            webNotices.loadUrl("https://agreement.example/h5/jsfhide");
        }
        //设置控件可以与JavaScript交互
        webNotices.addJavascriptInterface(this, "android");
        // Both clients already exist here, because field initializers run when the activity object
        // is constructed, before any lifecycle method.
        webNotices.setWebChromeClient(webChromeClient);
        webNotices.setWebViewClient(webViewClient);
        WebSettings settings = webNotices.getSettings();
        settings.setJavaScriptEnabled(true);//开启javascript
        // Each page is fetched from the network, so a stale copy never shows, but the page cannot
        // load without a connection.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        settings.setSupportZoom(true);//设置是否支持缩放  前提是 setBuiltInZoomControls为true
        settings.setBuiltInZoomControls(true);//设置是否支持使用屏幕控件或手势进行缩放
        settings.setDisplayZoomControls(false);//设置是否显示缩放控件

    }

    /**
     * Handles links followed from inside the page; the initial loadUrl calls in initView do not go
     * through shouldOverrideUrlLoading.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // 拦截url
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            // Exact string match, so only this precise URL is blocked; an https or other path
            // variant falls through to normal loading.
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(AgreementActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);//返回的是false
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Paired with onPageStarted below: the bar is shown when each load starts and hidden
            // when it finishes. There are no percentage updates, since onProgressChanged is empty.
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }


    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        // Javascript在默认情况下是不能弹出警告对话框的,如果要弹出就要处理对应的WebChromeClient事件。
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            // Back and outside touches do not close the dialog; only its positive button does.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Confirms at once, so the page's script resumes before the user closes the dialog;
            // returning true tells the WebView the alert was handled here.
            result.confirm();//处理结果为确定
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + webNotices.canGoBack());
        // Back first moves through the web history; only when there is no earlier page does the
        // key fall through to the base handling.
        if (webNotices.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webNotices.goBack();// goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callable from page script as android.getClient, because initView registers this activity
     * under the name "android". It runs on a WebView background thread, not the UI thread, and
     * only logs what it receives.
     */
    @JavascriptInterface
    public void getClient(String str) {
        Log.i("ansen", "html调用客户端:" + str);
    }

    @Override
    protected void onDestroy() {
        // destroy releases the WebView's resources after super.onDestroy, and clearing the field
        // means the activity no longer refers to the view.
        super.onDestroy();
        webNotices.destroy();
        webNotices = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the back-arrow click through the generated
        // AgreementActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * The title back arrow finishes the activity directly, skipping the web history that the
     * hardware back key walks first.
     */
    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }
}
