/*
 * Settings screen that shows the installed version name and opens VersionActivity. It also asks
 * the server for the latest app version and hands a newer one to UpdateAppUtils. Logging out asks
 * for confirmation in a dialog, then clears the stored session keys and restarts at
 * SendCodeActivity in a fresh task. A version check runs as: click on rel_checkversion, then
 * updateAppPresenter.request(2), then UpdateAppCall.success, then either updateApp or a "no
 * update" toast. A logout runs as: onViewClicked, then showdialog, then the dialog's confirm
 * listener.
 */
package com.galroto.Server.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.UpdateAppBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.presenter.UpdateAppPresenter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.PackageUtils;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;

import java.io.IOException;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Only ever set to false here, just before it is written to the "isLogin" preference during
     * logout.
     */
    private boolean isLogin;
    /**
     * Both layouts point at views of the most recently inflated logout dialog; every showdialog
     * call reassigns them.
     */
    private LinearLayout cancle;
    private LinearLayout tvok;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rel_setting)
    RelativeLayout relSetting;
    @BindView(R.id.rel_checkversion)
    RelativeLayout rel_checkversion;
    @BindView(R.id.iv_version_num)
    TextView version_num;
    @BindView(R.id.rel_loginout)
    Button relLoginout;
    /**
     * Created in initView; the check-version click listener calls it, so it must exist before that
     * row can be tapped.
     */
    private UpdateAppPresenter updateAppPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from the activity's content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        // Shows the installed package's version name, not the version code used for the update
        // comparison.
        version_num.setText(PackageUtils.getVersionName(this));
        relSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startActivity(VersionActivity.class);
            }
        });
        // Responses from the presenter arrive in UpdateAppCall, which decides between starting an
        // update and showing a toast.
        updateAppPresenter = new UpdateAppPresenter(new UpdateAppCall());


        rel_checkversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAppPresenter.request(2);
            }
        });

    }

    private void showdialog() {
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_loginout, null);
        cancle = inflate.findViewById(R.id.tv_cancel);
        tvok = inflate.findViewById(R.id.tv_ok);
        // Final so the cancel and confirm listeners can both dismiss the same dialog instance.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(inflate)
                .create();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Session keys, the login flag and the token are all cleared before navigating, so
                // SendCodeActivity starts with no stored user.
                isLogin = false;
//            退出登录后要清空数据，更改登录状态
                SpUtil.removeByKey("isOnline");//是否接单
                SpUtil.removeByKey("staffName");//名字
                SpUtil.removeByKey("staffPhone");//手机号
                SpUtil.removeByKey("staffIcon");//头像
                SpUtil.removeByKey("id");//用户id
                SpUtil.removeByKey("role");//用户权限
                SpUtil.removeByKey("sex");//性别
                SpUtil.setBoolean("isLogin", isLogin);
                SpUtil.removeByKey("token");
                dialog.dismiss();
                Intent intent = new Intent(SettingActivity.this, SendCodeActivity.class);
                // NEW_TASK plus CLEAR_TASK makes SendCodeActivity the only activity in a new task,
                // so Back cannot return to screens from the logged-in session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();
    }


    @Override
    protected void initData() {

    }

    /**
     * Only the back arrow and the logout button are routed here; the other rows use listeners set
     * in initView.
     */
    @OnClick({R.id.iv_title_back, R.id.rel_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rel_loginout:
                showdialog();
                break;
        }
    }

    /**
     * The outer getCode is the response status, where 200 means success. The inner getCode of
     * UpdateAppBean is a version code. For example, a server code of 15 against an installed code
     * of 14 starts updateApp, while 14 or lower shows "no update".
     */
    private class UpdateAppCall implements DataCall<BaseBean<UpdateAppBean>> {

        @Override
        public void success(BaseBean<UpdateAppBean> updateAppBeanBaseBean) throws IOException {
            if (updateAppBeanBaseBean.getCode() == 200) {
                UpdateAppBean updateAppBean = updateAppBeanBaseBean.getData();
                //自定义比对code
                int code = updateAppBean.getCode();
                int oldCode = PackageUtils.getVersionCode(SettingActivity.this);

                //只有当最新版本大于当前版本时才更新
                if (code > oldCode) {
                    updateApp(updateAppBean);
                } else {
                    ToastUtil.showCenterToast("暂无更新");
                }
            } else {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.showCenterToast("" + updateAppBeanBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * 更新app
     */
    private void updateApp(final UpdateAppBean bean) {
        // Update settings: Wi-Fi check and MD5 check enabled, non-forced update, and the app icon
        // for the download notification.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setNotifyImgRes(R.mipmap.ic_tubiao);
        updateConfig.setForce(false);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateLogoImgRes(R.mipmap.ic_tubiao);

        // URL, title and content come from the server bean; update() launches the update flow with
        // the configs set above.
        UpdateAppUtils
                .getInstance()
                .apkUrl(bean.getDownloadUrl())
                .updateTitle(bean.getVersion())
                .updateContent(bean.getDescription())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownload(int progress) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                })
                .update();
    }
}
