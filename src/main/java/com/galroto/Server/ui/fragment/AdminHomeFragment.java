/*
 * Shows a paged list of orders for the current department on an admin home screen, lets the user
 * switch department through a popup, and reports the device location. Most shared state lives in
 * SpUtil. The popup and GetRoleList write the department id and name, the role code, the stored
 * role number and the isOrderIn/isOrderOut flags, and smartRrefresh and the list callbacks read
 * them back. smartRrefresh is the hub: lifecycle hooks, the department switch and the role-list
 * response all call it to update the order-in button, reinstall the pull handlers and start a
 * refresh. The inner DataCall classes then receive presenter results and update the list, badge,
 * switch and stored flags.
 */
package com.galroto.Server.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.OrderInActivity;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.galroto.Server.ui.adapter.AdminHomeListAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.ui.presenter.AcceptPresenter;
import com.galroto.Server.ui.presenter.OrderListPresenter;
import com.galroto.Server.ui.presenter.RefusePresenter;
import com.galroto.Server.ui.presenter.SecondLoginPresenter;
import com.galroto.Server.ui.presenter.StaffLocationPresenter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.MapLocationHelper;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnHttpListener so the fragment can be handed to the HttpCallback in GetRoleList; its
 * own onSucceed and onFail bodies are empty.
 */
public class AdminHomeFragment extends BaseFragment implements OnHttpListener {

    @BindView(R.id.mTvRedNum)
    TextView mTvRedNum;
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;
    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;
    @BindView(R.id.mRlMsg)
    RelativeLayout mRlMsg;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mImgOrderIn)
    ImageView mImgOrderIn;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.tv_my_left)
    TextView tvMyLeft;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.sw_jiedan)
    Switch swJiedan;

    @BindView(R.id.rel_list_null)
    RelativeLayout relListNull;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.iv_listnull)
    ImageView ivListnull;

    private LinearLayoutManager linearLayoutManager;

    private SecondLoginPresenter secondLoginPresenter;
    private AcceptPresenter acceptPresenter;
    private RefusePresenter refusePresenter;
    private OrderListPresenter orderListPresenter;
    private StaffLocationPresenter staffLocationPresenter;


    /**
     * page is the 1-based page last requested, size is the fixed page length of 10 sent with every
     * list request, and pages is the total page count from the last successful list response,
     * which stays 0 until one arrives.
     */
    private int page, size = 10, pages;
    private boolean isOnline;
    /**
     * staffPhone and id are read from SpUtil in initData; the phone drives the login, accept and
     * refuse requests, and the id drives the order list and the location report.
     */
    private String staffPhone;
    private String id;
    private ArrayList<String> permissions;

    private AdminHomeListAdapter orderListAdapter;
    /**
     * Accumulates records across loaded pages and is cleared only when a page-1 response arrives.
     */
    private List<OrderListBean.RecordsBean> recordsBeanList = new ArrayList<>();

    /**
     * Departments parsed from the stored rolejson each time the popup opens, with the current one
     * marked selected.
     */
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();
    private PopPartmentAdapter popPartmentAdapter;
    /**
     * These are 1 when the kept role's permission group contains the "Enter_Work_Order" or
     * "Distribute_Leaflets" child code, 0 otherwise; they are copied into SpUtil and read back
     * from there.
     */
    private int isOrderIn = 0;
    private int isOrderOut = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adminhome_layout;
    }

    @Override
    protected void initView() {
        // Permission is asked for first; location reporting starts from its callback only when
        // every requested permission is granted.
        requestPermission();
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycle.setLayoutManager(linearLayoutManager);
        orderListAdapter = new AdminHomeListAdapter(getContext());
        orderRecycle.setAdapter(orderListAdapter);
        // This is created here rather than in initData because initData and onHiddenChanged both
        // call request on it.
        secondLoginPresenter = new SecondLoginPresenter(new SecondLogin());
        mLLchangePartment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        smartRrefresh();
    }


    @Override
    protected void initData() {
        staffPhone = SpUtil.getString("staffPhone");
        id = SpUtil.getString("id");
        mTvPartment.setText(SpUtil.getString("partmentName"));
        acceptPresenter = new AcceptPresenter(new AcceptCall());
        refusePresenter = new RefusePresenter(new RefuseCall());
        orderListPresenter = new OrderListPresenter(new OrderListCall());
        staffLocationPresenter = new StaffLocationPresenter(new StaffLocationCall());
        // Fetches the online status and organisation name; the result is handled in SecondLogin.
        secondLoginPresenter.request(staffPhone);
        swJiedan.setVisibility(View.GONE);
        tvMyLeft.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("主页");
        mImgOrderIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(OrderInActivity.class);
            }
        });
        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPartment(mLLchangePartment);
            }
        });
        // Checking the switch sends an accept request and unchecking it sends a refuse request;
        // setChecked in SecondLogin also reaches this listener whenever the server state differs
        // from the current one, even though the switch is hidden.
        swJiedan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    acceptPresenter.request(staffPhone);
                } else {
                    refusePresenter.request(staffPhone);
                }
            }
        });
        // location() runs here at data setup and again from the permission callback once all
        // permissions are granted.
        location();
        smartRrefresh();
    }

    private void showPopPartment(View view) {
        View popView = View.inflate(getContext(), R.layout.popwindow_partment, null);
        // Re-parsed from SpUtil on every open, so selection flags from an earlier open do not
        // carry over; a department is marked only when the stored partmentId is positive and
        // equals its deptId.
        mList = new Gson().fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (SpUtil.getInt("partmentId") > 0 && SpUtil.getInt("partmentId") == mList.get(i).getDeptId()) {
                    mList.get(i).setSelect(true);
                }
            }
        }
        RecyclerView recyclerView = popView.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popPartmentAdapter);
        // The popup is 93 dp wide, converted to pixels, and as tall as its content; the last
        // constructor argument makes it focusable.
        PopupWindow popupWindow = new PopupWindow(popView, Utils.dip2px(getActivity(), 93)
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        // 为了实现点击pop外，其他地方，pop自动消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //popPartment点击事件
        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters: the new department is stored before smartRrefresh and GetRoleList
                // read it, and GetRoleList refreshes again once the department's role is known,
                // because this first refresh still uses the old role code.
                SpUtil.setInt("partmentId", mList.get(position).getDeptId());
                SpUtil.setString("partmentName", mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                smartRrefresh();
                GetRoleList();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Resolves the role of the selected department and derives from it the role code, permission
     * flags and stored role number that the list and buttons depend on.
     */
    private void GetRoleList() {
        List<LoginBean.DeptsDTO> deptsDTOList = new Gson().fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        // Stays 0 if no department in rolejson matches the stored partmentId; if several match,
        // the last one wins.
        int roleId = 0;
        for (int i = 0; i < deptsDTOList.size(); i++) {
            if (SpUtil.getInt("partmentId") == deptsDTOList.get(i).getDeptId()) {
                roleId = deptsDTOList.get(i).getRoleId();
            }
        }
        EasyHttp.get(this)
                .api(new ChangeRoleListApi().setRoleId(roleId))
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> data) {
                        // Any other code, or a failed request, leaves the stored role data
                        // unchanged and skips the refresh.
                        if (data.getCode() == 200) {
                            List<RoleListEntity> dataR = data.getData();
                            if (data.getData() != null && data.getData().size() > 0) {
                                // The first role is the fallback; a later entry whose code equals
                                // the stored rolecode replaces it, with the last such match
                                // winning.
                                RoleListEntity roleListEntity = dataR.get(0);
                                for (RoleListEntity r : dataR) {
                                    if (r.getCode().equals(SpUtil.getString("rolecode"))) {
                                        roleListEntity = r;
                                    }
                                }
                                isOrderIn = 0;
                                isOrderOut = 0;
                                // The kept role's children decide the order-in and dispatch
                                // flags.
                                if (roleListEntity.getChilds() != null && roleListEntity.getChilds().size() > 0) {
                                    for (int i = 0; i < roleListEntity.getChilds().size(); i++) {
                                        // Because of the else-if, each child can set at most one
                                        // flag, but different children can set both.
                                        if (roleListEntity.getChilds().get(i).getCode() != null && roleListEntity.getChilds().get(i).getCode().equals("Enter_Work_Order")) {
                                            isOrderIn = 1;
                                        } else if (roleListEntity.getChilds().get(i).getCode() != null && roleListEntity.getChilds().get(i).getCode().equals("Distribute_Leaflets")) {
                                            isOrderOut = 1;
                                        }
                                    }
                                }
                                // These writes happen before the refresh below so that
                                // smartRrefresh and the pull handlers see the new role.
                                SpUtil.setString("rolecode", roleListEntity.getCode());
                                SpUtil.setInt("isOrderIn", isOrderIn);
                                SpUtil.setInt("isOrderOut", isOrderOut);
                                SpUtil.setString("roleList", new Gson().toJson(dataR));


                                // Two-step mapping, traced: Dispatcher gives 1 and is stored as 1,
                                // Repairer leaves 0 and is stored as 2, WarehouseKeeper gives 2
                                // and is stored as 3, Auditor gives 3 and is stored as 4, and any
                                // other code gives -1 and is stored as 3.
                                int role = 0;
                                switch (roleListEntity.getCode()) {
                                    case "WarehouseKeeper":
                                        role = 2;
                                        break;
                                    case "Dispatcher":
                                        role = 1;
                                        break;
                                    case "Auditor":
                                        role = 3;
                                        break;
                                    case "Repairer":
                                        break;
                                    default:
                                        role = -1;
                                        break;
                                }
                                if (role == 0) {
                                    SpUtil.setInt("role", 2);
                                } else {
                                    switch (role) {
                                        case 1:
                                            SpUtil.setInt("role", 1);
                                            break;
                                        case 2:
                                            SpUtil.setInt("role", 3);
                                            break;
                                        case 3:
                                            SpUtil.setInt("role", 4);
                                            break;
                                        default:
                                            SpUtil.setInt("role", 3);
                                            break;
                                    }
                                }


                            }
                            // Runs for any 200 response, even an empty role list, in which case
                            // the stored role data stays as it was.
                            smartRrefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void location() {

        // Each location the helper reports is sent with the staff id as latitude and longitude
        // strings, and the response goes to StaffLocationCall.
        MapLocationHelper mapLocationHelper = new MapLocationHelper(getContext());
        mapLocationHelper.setLocationCallBack(new MapLocationHelper.LocationCallBack() {
            @Override
            public void onCallLocationSuc(AMapLocation location) {
                staffLocationPresenter.request(id, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible again: the department label is re-read
        // because the stored name may have changed while hidden, and the login status and list are
        // fetched again.
        if (!hidden) {
            LogUtil.e("1111");
            mTvPartment.setText(SpUtil.getString("partmentName"));
            secondLoginPresenter.request(staffPhone);
            smartRrefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        smartRrefresh();
    }

    private void smartRrefresh() {
        // The order-in button shows only when the stored role is 1, which GetRoleList writes for
        // Dispatcher, and isOrderIn is also 1.
        if (SpUtil.getInt("role") == 1 && SpUtil.getInt("isOrderIn") == 1) {
            mImgOrderIn.setVisibility(View.VISIBLE);
        } else {
            mImgOrderIn.setVisibility(View.GONE);
        }
        // Called from onStart, onResume, onHiddenChanged, initData and after a department or role
        // change; each call replaces both pull listeners, which read the role code and department
        // from SpUtil at pull time.
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.autoRefresh();
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Repairer requests list type 2 and Dispatcher requests type 1; any other role
                // code sends no request, and the header is then closed only by the delayed
                // finishRefresh below.
                if (SpUtil.getString("rolecode").equals("Repairer")) {
                    orderListPresenter.request(id, "1", "", page, size, 2, SpUtil.getInt("partmentId"));
                } else if (SpUtil.getString("rolecode").equals("Dispatcher")) {
                    orderListPresenter.request(id, "1", "", page, size, 1, SpUtil.getInt("partmentId"));
                }
                checkGroupSmart.finishRefresh(3000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 3 and page 3, a pull makes page 4 and shows the no-more
                // toast; page keeps growing on later pulls until a refresh sets it back to 1.
                page++;
                // More pages are fetched only while page is within the total the last response
                // reported.
                if (page <= pages) {
                    if (SpUtil.getString("rolecode").equals("Repairer")) {
                        orderListPresenter.request(id, "1", "", page, size, 2, SpUtil.getInt("partmentId"));
                    } else if (SpUtil.getString("rolecode").equals("Dispatcher")) {
                        orderListPresenter.request(id, "1", "", page, size, 1, SpUtil.getInt("partmentId"));
                    }
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                // Called whether or not a request went out, so the footer closes after the delay
                // even when no response arrives.
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }


    /**
     * Both OnHttpListener methods are left empty; the role-list result is handled inside the
     * HttpCallback in GetRoleList.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Handles the login-status response: on 200 it syncs the hidden switch and stores the
     * organisation name; the label is set from SpUtil either way, so on a non-200 code it shows
     * the name stored earlier.
     */
    private class SecondLogin implements DataCall<BaseBean<LoginBean>> {

        @Override
        public void success(BaseBean<LoginBean> data) throws IOException {
            if (data.getCode() == 200) {
                XUtil.dismissLoading();
                boolean isOnline = data.getData().getIsOnline();
                swJiedan.setChecked(isOnline);
                SpUtil.setString("adminOrganizeName", data.getData().getOrganizeName());
            } else {
                XUtil.dismissLoading();
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
            tvMyLeft.setText(SpUtil.getString("adminOrganizeName"));
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Stores isOnline as true in SpUtil only on a 200 response; other codes and failures show a
     * toast and leave the stored value as it was.
     */
    private class AcceptCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                SpUtil.setBoolean("isOnline", true);
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Mirror of AcceptCall: stores isOnline as false only on a 200 response and otherwise just
     * shows a toast.
     */
    private class RefuseCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                SpUtil.setBoolean("isOnline", false);
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Applies one page of orders: a page-1 response replaces the list, and later pages append to
     * it.
     */
    private class OrderListCall implements DataCall<BaseBean<OrderListBean>> {

        @Override
        public void success(BaseBean<OrderListBean> data) throws IOException {
            if (data.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                checkGroupSmart.finishLoadMore();
                // pages is updated before the page-1 check so that the next load-more compares
                // against the newest total.
                pages = data.getData().getPages();
                if (page == 1) {
                    recordsBeanList.clear();
                    orderListAdapter.clear();
                }
                // The badge shows the count of all loaded records, not the server total: pages of
                // 10 and 4 show 14, and the badge is hidden when nothing is loaded.
                recordsBeanList.addAll(data.getData().getRecords());
                if (recordsBeanList.size() < 1) {
                    mRlMsg.setVisibility(View.GONE);
                } else {
                    mTvRedNum.setText(recordsBeanList.size() + "");
                    mRlMsg.setVisibility(View.VISIBLE);
                }
                if (IsNull.isNull(recordsBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    // The adapter below is given only this response's records, while
                    // recordsBeanList and the badge count every page loaded so far.
                    relListNull.setVisibility(View.GONE);
                    //主页订单列表适配
                    orderListAdapter.reset(data.getData().getRecords());
                    // A new click handler is attached on every successful page. The parameter
                    // named record here is the record, not the staff id field.
                    orderListAdapter.setonItemclicked(new AdminHomeListAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(OrderListBean.RecordsBean record, int index) {
                            Intent intent = new Intent(getContext(), AdminOrderDetailActivity.class);
                            // The order id is passed to the detail screen as the orderid extra.
                            intent.putExtra("orderid", record.getId());
                            startActivity(intent);
                        }

                        @Override
                        public void onstaff(OrderListBean.RecordsBean record, int index) {
                            // Dispatch opens the staff picker with the order id as the id extra
                            // only when the stored isOrderOut flag is 1.
                            if (SpUtil.getInt("isOrderOut") == 1) {
                                startActivity(new Intent(getActivity(), SelectStaffActivity.class).putExtra("id", record.getId()));
                            } else {
                                ToastUtil.showToast("无派单权限");
                            }
                        }
                    });
                }
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            // A failed page is asked for again by the next pull.
            if (page > 1) {
                // Example: a failed page 3 sets page back to 2, so the next load-more asks for
                // page 3 again; a failed page 1 stays at 1.
                page--;
            }
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    private class StaffLocationCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {

        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Fine and coarse location are requested together; only onGranted is handled, and when not
        // all are granted it shows a partial-grant toast instead of starting location.
        permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            location();
                        } else {
                            ToastUtil.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                });
    }
}
