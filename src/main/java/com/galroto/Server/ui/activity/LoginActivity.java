package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.Login;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.presenter.LoginPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//验证码登录页面
/**
 * Second sign-in step, started by SendCodeActivity with the extra "phone". The user types the SMS
 * code and LoginCall receives the staff record. The roles of the first department are then loaded
 * (as every department switch does), and only when they arrive is the session saved and
 * MainActivity opened, so MainActivity always finds a role code.
 */
public class LoginActivity extends BaseActivity implements OnHttpListener {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private String phone;
    private LoginPresenter loginPresenter;
    /**
     * The staff record of the last successful login, kept until its roles have been loaded.
     */
    private LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("登录");
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("验证码已发送至 " + phone);
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(new LoginCall());
    }

    @OnClick({R.id.iv_title_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_login:
                String code = editCode.getText().toString().trim();
                // The modal loading dialog keeps a second tap away while the request runs.
                if (IsNull.isNull(code)) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    Login login = new Login();
                    login.setRegistrationId(JPushInterface.getRegistrationID(LoginActivity.this));
                    login.setStaffPhone(phone);
                    login.setCode(code);
                    loginPresenter.request(login);
                    XUtil.showLoading(LoginActivity.this, "登录中...");
                }
                break;
        }
    }

    //登录回调
    private class LoginCall implements DataCall<BaseBean<LoginBean>> {

        @Override
        public void success(BaseBean<LoginBean> data) throws IOException {
            if (data.getCode() == 200) {
                loginBean = data.getData();
                GetRoleList();
            } else {
                XUtil.dismissLoading();
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Loads the roles of the first department of the login. The request carries the new token
     * already, because the header is set before it is sent.
     */
    private void GetRoleList() {
        String token = loginBean.getToken();
        SpUtil.setString("token", token);
        EasyConfig.getInstance().addHeader("TokenApp", token);
        List<LoginBean.DeptsDTO> depts = loginBean.getDepts();
        // A staff member without departments asks with roleId 0, as the department switches do
        // when nothing matches.
        int roleId = 0;
        if (!IsNull.isNull(depts)) {
            roleId = depts.get(0).getRoleId();
        }
        EasyHttp.get(LoginActivity.this)
                .api(new ChangeRoleListApi().setRoleId(roleId))
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(LoginActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> result) {
                        XUtil.dismissLoading();
                        if (result.getCode() == 200) {
                            if (IsNull.isNull(result.getData())) {
                                ToastUtil.showCenterToast("该部门下暂无权限");
                            } else {
                                saveLogin(result.getData());
                            }
                        } else {
                            ToastUtil.showCenterToast("" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        XUtil.dismissLoading();
                        ToastUtil.showCenterToast("" + e.getMessage());
                    }
                });
    }

    /**
     * Writes the session keys that the other screens read and opens MainActivity in a new task.
     * The role kept is the one stored last time if this department still offers it, else the
     * first one, as the department switches do.
     */
    private void saveLogin(List<RoleListEntity> roleList) {
        List<LoginBean.DeptsDTO> depts = loginBean.getDepts();
        if (depts == null) {
            // The department pickers parse "rolejson" back without a null check.
            depts = new ArrayList<>();
        }
        //保存是否登录
        SpUtil.setBoolean("isLogin", true);
        SpUtil.setBoolean("isOnline", loginBean.getIsOnline());
        SpUtil.setString("staffName", loginBean.getStaffName());
        SpUtil.setString("staffPhone", loginBean.getStaffPhone());
        SpUtil.setString("staffIcon", loginBean.getStaffIcon());
        SpUtil.setString("category", loginBean.getCategory());
        SpUtil.setString("id", loginBean.getId());
        SpUtil.setInt("sex", loginBean.getSex());
        //部门
        SpUtil.setString("rolejson", new Gson().toJson(depts));
        if (depts.size() > 0) {
            SpUtil.setInt("partmentId", depts.get(0).getDeptId());
            SpUtil.setString("partmentName", depts.get(0).getDeptName());
        } else {
            SpUtil.setInt("partmentId", 0);
            SpUtil.setString("partmentName", "");
        }
        //角色
        RoleListEntity info = roleList.get(0);
        for (RoleListEntity roleListEntity : roleList) {
            if (roleListEntity.getCode().equals(SpUtil.getString("rolecode"))) {
                info = roleListEntity;
            }
        }
        int isOrderIn = 0;//是否有进线工单
        int isOrderOut = 0;//是否有分发工单
        if (info.getChilds() != null && info.getChilds().size() > 0) {
            for (int i = 0; i < info.getChilds().size(); i++) {
                if (info.getChilds().get(i).getCode() != null && info.getChilds().get(i).getCode().equals("Enter_Work_Order")) {
                    isOrderIn = 1;
                } else if (info.getChilds().get(i).getCode() != null && info.getChilds().get(i).getCode().equals("Distribute_Leaflets")) {
                    isOrderOut = 1;
                }
            }
        }
        SpUtil.setString("rolecode", info.getCode());
        SpUtil.setInt("isOrderIn", isOrderIn);
        SpUtil.setInt("isOrderOut", isOrderOut);
        SpUtil.setString("roleList", new Gson().toJson(roleList));
        switch (info.getCode()) {
            case "Dispatcher":
                SpUtil.setInt("role", 1);
                break;
            case "Repairer":
                SpUtil.setInt("role", 2);
                break;
            case "WarehouseKeeper":
                SpUtil.setInt("role", 3);
                break;
            case "Auditor":
                SpUtil.setInt("role", 4);
                break;
            default:
                SpUtil.setInt("role", 3);
                break;
        }
        ToastUtil.showCenterToast("登录成功");
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
