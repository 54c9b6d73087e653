/*
 * Hosts the main screen after start-up: it reads the saved login flag, phone and role from SpUtil,
 * sends an app update check and a re-login request, and fills the bottom bar with three fragment
 * tabs chosen by role. EventBus events drive the rest. A sticky "reload" re-runs the login check
 * and, when it carries a message record as JSON, opens the detail screen that fits the role and
 * message. A "token" event clears the stored session once and returns to SendCodeActivity.
 * SecondLogin writes the login reply back to SpUtil, and UpdateAppCall starts an in-app update
 * when the server's version code is higher.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.MessageListEntity;
import com.galroto.Server.bean.UpdateAppBean;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.ui.fragment.AdminHomeFragment;
import com.galroto.Server.ui.fragment.CangkuFragment;
import com.galroto.Server.ui.fragment.HomePage1Fragment;
import com.galroto.Server.ui.fragment.HomePageFragment;
import com.galroto.Server.ui.fragment.MineFragment;
import com.galroto.Server.ui.fragment.OrderFragment;
import com.galroto.Server.ui.fragment.auditor.AuditorHomeFragment;
import com.galroto.Server.ui.fragment.auditor.AuditorOrderFragment;
import com.galroto.Server.ui.presenter.SecondLoginPresenter;
import com.galroto.Server.ui.presenter.UpdateAppPresenter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.BottomBar;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.PackageUtils;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;

import java.io.IOException;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * The activity is passed as the listener to HttpCallback in getWaterHouse; its own onSucceed and
 * onFail bodies are empty, so replies are handled in that callback's overrides.
 */
public class MainActivity extends BaseActivity implements OnHttpListener {

    /**
     * Filled by MainActivity_ViewBinding, which assigns these fields directly, so they must not be
     * private.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    /**
     * 是否登录
     */
    private boolean isLogin;
    private SecondLoginPresenter secondLoginPresenter;
    /**
     * Read from the "rolecode" key. Repairer, Dispatcher, WarehouseKeeper and Auditor each select
     * a tab set and a detail screen; any other value adds no tabs and opens no screen.
     */
    private String role;
    /**
     * Counts handled "token" events, so only the first one clears the session and starts
     * SendCodeActivity; later token events are ignored.
     */
    int countunLogin=0;
    /**
     * Staff phone saved at the last login; it is sent again with each re-login request.
     */
    private String phone;
    private UpdateAppPresenter updateAppPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Login state and phone come from SpUtil, where SecondLogin and the token handler write
        // them.
        isLogin = SpUtil.getBoolean("isLogin");
        phone = SpUtil.getString("staffPhone");
        // Registered before any request, so a sticky event posted before this activity existed is
        // delivered now; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        updateAppPresenter = new UpdateAppPresenter(new UpdateAppCall());
        // The update check runs on every creation, before the login check; its reply goes to
        // UpdateAppCall.
        updateAppPresenter.request(2);
        role = SpUtil.getString("rolecode");

        secondLoginPresenter = new SecondLoginPresenter(new SecondLogin());
        // Without a saved login, the task is replaced by SendCodeActivity. finish does not return
        // early, so the tab setup below still runs on this finishing activity.
        if (!isLogin) {
            Intent intent = new Intent(MainActivity.this, SendCodeActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
            // this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // With a saved login, the stored phone is sent again so SecondLogin can refresh the
            // stored staff details.
            secondLoginPresenter.request(phone);
        }
        bottomBar.clearItem();

        // Every role gets three tabs in fl_container with the same grey and green title colours,
        // and MineFragment is always last. Only the first two fragments differ; for example, a
        // Dispatcher gets AdminHomeFragment, OrderFragment and MineFragment.
        if (role.equals("Repairer")) {
            bottomBar.setContainer(R.id.fl_container)
                    .setTitleBeforeAndAfterColor("#999999", "#12CD6F")
                    .addItem(HomePageFragment.class, "首页", R.mipmap.icon_homepage_false, R.mipmap.icon_homepage_true)
                    .addItem(OrderFragment.class, "订单", R.mipmap.icon_order_false, R.mipmap.icon_order_true)
                    .addItem(MineFragment.class, "我的", R.mipmap.icon_mine_false, R.mipmap.icon_mine_true)
                    .build();
        } else if (role.equals("Dispatcher")) {
            bottomBar.setContainer(R.id.fl_container)
                    .setTitleBeforeAndAfterColor("#999999", "#12CD6F")
                    .addItem(AdminHomeFragment.class, "首页", R.mipmap.icon_homepage_false, R.mipmap.icon_homepage_true)
                    .addItem(OrderFragment.class, "订单", R.mipmap.icon_order_false, R.mipmap.icon_order_true)
                    .addItem(MineFragment.class, "我的", R.mipmap.icon_mine_false, R.mipmap.icon_mine_true)
                    .build();
        } else if (role.equals("WarehouseKeeper")) {
            // For WarehouseKeeper the second tab is CangkuFragment, titled 仓库, in place of the
            // order list.
            bottomBar.setContainer(R.id.fl_container)
                    .setTitleBeforeAndAfterColor("#999999", "#12CD6F")
                    .addItem(HomePage1Fragment.class, "主页", R.mipmap.icon_homepage_false, R.mipmap.icon_homepage_true)
                    .addItem(CangkuFragment.class, "仓库", R.mipmap.icon_order_false, R.mipmap.icon_order_true)
                    .addItem(MineFragment.class, "我的", R.mipmap.icon_mine_false, R.mipmap.icon_mine_true)
                    .build();
        } else if (role.equals("Auditor")) {
            bottomBar.setContainer(R.id.fl_container)
                    .setTitleBeforeAndAfterColor("#999999", "#12CD6F")
                    .addItem(AuditorHomeFragment.class, "主页", R.mipmap.icon_homepage_false, R.mipmap.icon_homepage_true)
                    .addItem(AuditorOrderFragment.class, "工单", R.mipmap.icon_order_false, R.mipmap.icon_order_true)
                    .addItem(MineFragment.class, "我的", R.mipmap.icon_mine_false, R.mipmap.icon_mine_true)
                    .build();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Also takes a sticky "reload" posted before this activity registered (a role switch closes
     * every screen and starts a new MainActivity); it is removed here so it is routed only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessageSticky(EventBusMsgEntity msgEntity) {
        // Only "reload" and "token" are acted on. Any other sticky message is left in place,
        // because only the reload branch removes its event.
        if (msgEntity.getMsg().equals("reload")) {
            EventBus.getDefault().removeStickyEvent(msgEntity);
            // The role is read again because it may have changed since initView; isLogin and phone
            // keep the values already held in the fields.
            role = SpUtil.getString("rolecode");
            secondLoginPresenter = new SecondLoginPresenter(new SecondLogin());
            if (!isLogin) {
                Intent intent = new Intent(MainActivity.this, SendCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                secondLoginPresenter.request(phone);
            }
            // Non-empty content is parsed as a message record, and its waterId is passed as the id
            // extra of the detail screen chosen by role.
            if (!IsNull.isNull(msgEntity.getContent())) {
                Gson gson = new Gson();
                MessageListEntity.RecordsBean recordsBean = gson.fromJson(msgEntity.getContent(), MessageListEntity.RecordsBean.class);
                String waterId = recordsBean.getWaterId();
                Intent intent = new Intent();
                // Repairer and Dispatcher both open AdminOrderDetailActivity with the "orderid"
                // extra, and Auditor opens AuditorDetailsActivity with "id". An unrecognised role
                // opens nothing.
                switch (role) {
                    case "Repairer":
                        intent.setClass(this, AdminOrderDetailActivity.class);
                        intent.putExtra("orderid", waterId);
                        startActivity(intent);
                        break;
                    case "Dispatcher":
                        intent.setClass(this, AdminOrderDetailActivity.class);
                        intent.putExtra("orderid", waterId);
                        startActivity(intent);
                        break;
                    case "WarehouseKeeper":
                        // Child type 5 opens RetrunDetailsActivity directly. Any other type first
                        // looks up the warehouse by deptId in getWaterHouse, which then opens
                        // PileDetailsActivity.
                        if (recordsBean.getMsgChildType() == 5) {
                            //归还
                            intent.setClass(this, RetrunDetailsActivity.class);
                            intent.putExtra("orderId", waterId);
                            startActivity(intent);
                            // Stored after the launch call, which still works because the new
                            // screen starts only after this handler returns.
                            SpUtil.setInt("wareHouseId", recordsBean.getDeptId());
                        } else {
                            getWaterHouse(recordsBean.getDeptId(), recordsBean.getWaterId());
                        }
                        break;
                    case "Auditor":
                        intent.setClass(this, AuditorDetailsActivity.class);
                        intent.putExtra("id", waterId);
                        startActivity(intent);
                        break;
                }
            }
        } else if (msgEntity.getMsg().equals("token")) {
            if (countunLogin == 0) {
                countunLogin++;
                // The session keys are removed and isLogin is saved as false, so the next start of
                // MainActivity goes to SendCodeActivity.
                isLogin = false;
                SpUtil.removeByKey("isOnline");
                SpUtil.removeByKey("staffName");
                SpUtil.removeByKey("staffPhone");
                SpUtil.removeByKey("staffIcon");
                SpUtil.removeByKey("id");
                SpUtil.removeByKey("role");
                SpUtil.removeByKey("sex");
                SpUtil.setBoolean("isLogin", isLogin);
                SpUtil.removeByKey("token");
                // This activity finishes and SendCodeActivity is started through ActivityUtil,
                // without the task-clearing flags used in initView.
                finish();
                ActivityUtil.startActivity(SendCodeActivity.class);
            }
        }
    }

    /**
     * Fetches the warehouses for the stored staff phone, then stores the one whose id equals
     * deptId as "wareHouseId" and opens PileDetailsActivity with that id and orderid.
     * ApplicationLifecycle ties the request to the application rather than to this activity.
     */
    private void getWaterHouse(int deptId, String orderid) {
        EasyHttp.get(new ApplicationLifecycle())
                .api(new WareHouseApi().setPhone(SpUtil.getString("staffPhone")))
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WareHouseEntity>> data) {
                        LogUtil.e("" + data.getCode());
                        // Code 200 means success; any other code shows the server message as a
                        // toast.
                        if (data.getCode() == 200) {
                            List<WareHouseEntity> wareHouseEntityList = data.getData();
                            WareHouseEntity wareHouseEntity = null;
                            // When IsNull.isNull reports the list as null, nothing is opened and
                            // no toast is shown.
                            if (!IsNull.isNull(wareHouseEntityList)) {
                                // The loop does not stop at a match, so with repeated ids the last
                                // match wins; for ids [3, 7, 3] and deptId 3, the third entry is
                                // chosen.
                                for (WareHouseEntity wareHouse : wareHouseEntityList) {
                                    if (wareHouse.getId() == deptId) {
                                        wareHouseEntity = wareHouse;
                                    }
                                }
                                if (wareHouseEntity != null) {
                                    SpUtil.setInt("wareHouseId",  wareHouseEntity.getId());
                                    Intent intent = new Intent(MainActivity.this, PileDetailsActivity.class);
                                    intent.putExtra("orderId",orderid);
                                    intent.putExtra("cangkuid",  wareHouseEntity.getId());
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showCenterToast("暂无该仓库");
                                }
                            }
                        } else {
                            ToastUtil.showCenterToast("" + data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are left to HttpCallback's default handling.
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Receives the re-login reply for requests sent from initView and from the reload handler. A
     * 200 reply stores the staff fields in SpUtil for other screens to read; any other reply, or a
     * failure, only shows a toast. The loading dialog is dismissed on every path.
     */
    private class SecondLogin implements DataCall<BaseBean<LoginBean>> {
        @Override
        public void success(BaseBean<LoginBean> data) throws IOException {
            if (data.getCode() == 200) {
                XUtil.dismissLoading();
                //登录成功
                LoginBean loginBean = data.getData();

                String id = loginBean.getId();

                String staffName = loginBean.getStaffName();
                String staffPhone = loginBean.getStaffPhone();
                String staffIcon = loginBean.getStaffIcon();
                boolean isOnline = loginBean.getIsOnline();
                String category = loginBean.getCategory();
                loginBean.getRole();
                int sex = loginBean.getSex();
                //保存是否登录
                SpUtil.setBoolean("isLogin", true);
                SpUtil.setBoolean("isOnline", isOnline);
                SpUtil.setString("staffName", staffName);
                SpUtil.setString("staffPhone", staffPhone);
                SpUtil.setString("staffIcon", staffIcon);
                SpUtil.setString("category", category);
                SpUtil.setString("id", id);
                SpUtil.setInt("sex",sex);
            } else {
                XUtil.dismissLoading();
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * An update is offered only when the server's version code is strictly greater than the
     * installed one. For example, server 12 against installed 11 calls updateApp, while 11 against
     * 11 does nothing.
     */
    private class UpdateAppCall implements DataCall<BaseBean<UpdateAppBean>> {
        @Override
        public void success(BaseBean<UpdateAppBean> data) throws IOException {
            if (data.getCode() == 200) {
                UpdateAppBean updateAppBean = data.getData();
                if (updateAppBean.getCode() > PackageUtils.getVersionCode(MainActivity.this)) {
                    updateApp(updateAppBean);
                }
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * Hands UpdateAppUtils the reply's download URL, with the version as the title and the
     * description as the content. It also passes the Wi-Fi check, MD5 check, notification icon and
     * non-forced flags, then starts the update dialog with update().
     */
    private void updateApp(UpdateAppBean updateAppBean) {
        UpdateConfig updateConfig = new UpdateConfig();

        updateConfig.setCheckWifi(true);

        updateConfig.setNeedCheckMd5(true);

        updateConfig.setNotifyImgRes(R.mipmap.ic_tubiao);

        updateConfig.setForce(false);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateLogoImgRes(R.mipmap.ic_tubiao);

        UpdateAppUtils
                .getInstance()
                .apkUrl(updateAppBean.getDownloadUrl())
                .updateTitle(updateAppBean.getVersion())
                .updateContent(updateAppBean.getDescription())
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
                    public void onError(Throwable t) {

                    }
                })
                .update();
    }
}
