/*
 * Runs a staff home screen with a pageable order list, an on/off switch for taking orders and a
 * department picker. On start it reads the staff phone, id and department from SpUtil. It builds
 * presenters whose results come back to the inner DataCall classes, asks the server for the
 * staff's online state, reports the device location and sets up pull-to-refresh. Turning the
 * switch sends an accept or refuse request whose callback stores "isOnline". Picking a department
 * rewrites the stored department, role code, role flags and role list, then posts "reload" and
 * starts MainActivity. Order requests read "rolecode" and "partmentId" from SpUtil at send time.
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.adapter.OrderListAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.ui.presenter.AcceptPresenter;
import com.galroto.Server.ui.presenter.OrderListPresenter;
import com.galroto.Server.ui.presenter.RefusePresenter;
import com.galroto.Server.ui.presenter.SecondLoginPresenter;
import com.galroto.Server.ui.presenter.StaffLocationPresenter;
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

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseFragment implements OnHttpListener {
    @BindView(R.id.sw_jiedan)
    Switch swJiedan;

    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;

    @BindView(R.id.iv_listnull)
    ImageView ivListnull;

    @BindView(R.id.tv_view1)
    TextView tvView1;

    @BindView(R.id.rel_list_null)
    RelativeLayout relListNull;

    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;

    private LinearLayoutManager linearLayoutManager;
    private AcceptPresenter acceptPresenter;
    private RefusePresenter refusePresenter;
    private boolean isOnline;
    private OrderListAdapter orderListAdapter;
    private OrderListPresenter orderListPresenter;
    /**
     * Current 1-based page: refresh resets it to 1 and load-more adds one, and OrderListCall
     * clears the list only when it is 1.
     */
    private int page;
    /**
     * Page size sent with every order list request.
     */
    private int size = 10;
    /**
     * Total page count from the last successful list response, which load-more checks before
     * sending.
     */
    private int pages;
    /**
     * Records from every page loaded since the last refresh; each success hands the adapter only
     * the new page, since its reset appends.
     */
    private List<OrderListBean.RecordsBean> recordsBeanList = new ArrayList<>();
    private StaffLocationPresenter staffLocationPresenter;
    private ArrayList<String> permissions;
    private String staffPhone;
    private String id;
    private SecondLoginPresenter secondLoginPresenter;

    @BindView(R.id.mRlMsg)
    RelativeLayout mRlMsg;
    @BindView(R.id.mTvRedNum)
    TextView mTvRedNum;

    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();
    private PopPartmentAdapter popPartmentAdapter;
    /**
     * isOrderIn and isOrderOut are 0/1 flags that GetRoleList recomputes from the kept role's
     * child codes and saves to SpUtil.
     */
    private int isOrderIn=0;
    private int isOrderOut=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        // Location permission is requested first; a full grant calls location(), and initData also
        // calls it directly.
        requestPermission();
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycle.setLayoutManager(linearLayoutManager);
        orderListAdapter = new OrderListAdapter(getContext());
        orderRecycle.setAdapter(orderListAdapter);
        // Created here because initData and onHiddenChanged both send requests through it.
        secondLoginPresenter = new SecondLoginPresenter(new SecondLogin());
        mLLchangePartment.setVisibility(View.VISIBLE);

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
        // SecondLogin sets the switch from the server's online state; if that changes the switch
        // after the listener below is set, setChecked fires it and sends the matching accept or
        // refuse request.
        secondLoginPresenter.request(staffPhone);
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
        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPartment(mLLchangePartment);
            }
        });
        location();
        // onResume calls this again, which sets the listeners again and starts another auto
        // refresh.
        smartRrefresh();
    }

    /**
     * Parses the stored "rolejson" department list, marks the stored department as selected and
     * shows the list in a 93dp-wide dropdown under the anchor.
     */
    private void showPopPartment(View ll) {
        View popPartment = View.inflate(getContext(), R.layout.popwindow_partment, null);

        String getrolejson = SpUtil.getString("rolejson");
        List<LoginBean.DeptsDTO> deptList = new Gson().fromJson(getrolejson, new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        mList=deptList;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // A stored partmentId of 0 or less marks nothing. With stored 5 and deptIds [3,
                // 5], only the second item is marked.
                if(SpUtil.getInt("partmentId")>0)
               {
                   if (SpUtil.getInt("partmentId") == mList.get(i).getDeptId()) {
                       mList.get(i).setSelect(true);
                   }
               }
            }
        }
        RecyclerView recyclerView = popPartment.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popPartmentAdapter);
        // The focusable flag lets the popup take touch input and close when the user taps outside
        // it.
        PopupWindow popupWindow = new PopupWindow(popPartment, Utils.dip2px(getActivity(), 93),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.showAsDropDown(ll);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // The choice is stored before GetRoleList runs because that method reads
                // partmentId back from SpUtil.
                SpUtil.setInt("partmentId",mList.get(position).getDeptId());
                SpUtil.setString("partmentName",mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                GetRoleList();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Finds the roleId of the stored department and fetches its role list. If several entries
     * match, the last one wins, and 0 is sent if none match.
     */
    private void GetRoleList() {
        String getrolejson = SpUtil.getString("rolejson");
        List<LoginBean.DeptsDTO> deptList = new Gson().fromJson(getrolejson, new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        int roleId=0;
        for (int i = 0; i < deptList.size(); i++) {
            if(SpUtil.getInt("partmentId")==deptList.get(i).getDeptId())
            {
                roleId=deptList.get(i).getRoleId();
            }
        }
        EasyHttp.get(this).api(new ChangeRoleListApi()
                .setRoleId(roleId)).request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {

            @Override
            public void onSucceed(HttpData<List<RoleListEntity>> result) {
                // MainActivity restarts only on code 200; any other code ends here with no visible
                // effect.
                if (result.getCode() == 200) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<RoleListEntity> roleListEntities = result.getData();
                        RoleListEntity mRoleListEntity = result.getData().get(0);
                        //保留当前角色，找不到时用第一个
                        for (RoleListEntity s:roleListEntities) {
                            if(s.getCode().equals(SpUtil.getString("rolecode")))
                            {
                                mRoleListEntity=s;
                            }
                        }
                        isOrderIn=0;
                        isOrderOut=0;
                        // The kept role's children set the flags; for example, a child code
                        // "Distribute_Leaflets" gives isOrderOut 1 and leaves isOrderIn 0.
                        if (mRoleListEntity.getChilds() != null && mRoleListEntity.getChilds().size() > 0) {
                            for (int i=0;i<mRoleListEntity.getChilds().size();i++){
                                if (mRoleListEntity.getChilds().get(i).getCode() != null && mRoleListEntity.getChilds().get(i).getCode().equals("Enter_Work_Order")) {
                                    isOrderIn=1;
                                }else if (mRoleListEntity.getChilds().get(i).getCode() != null && mRoleListEntity.getChilds().get(i).getCode().equals("Distribute_Leaflets")) {
                                    isOrderOut=1;
                                }
                            }
                        }
                        SpUtil.setString("rolecode",mRoleListEntity.getCode());
                        SpUtil.setInt("isOrderIn",isOrderIn);
                        SpUtil.setInt("isOrderOut",isOrderOut);
                        SpUtil.setString("roleList",new Gson().toJson(roleListEntities));
                        // An unknown code maps to role 1, the same as Dispatcher.
                        switch (mRoleListEntity.getCode()) {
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
                                SpUtil.setInt("role", 1);
                                break;
                        }
                    }
                    // Other screens get the reload event, and MainActivity then starts with the
                    // newly stored role data.
                    EventBus.getDefault().post(new EventBusMsgEntity("reload"));
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

        });
    }
    /**
     * Each fix sends the staff id with latitude and longitude as strings; StaffLocationCall
     * ignores the reply.
     */
    private void location() {
        new MapLocationHelper(getContext()).setLocationCallBack(new MapLocationHelper.LocationCallBack() {
            @Override
            public void onCallLocationSuc(AMapLocation aMapLocation) {
                staffLocationPresenter.request(id, String.valueOf(aMapLocation.getLatitude()),
                        String.valueOf(aMapLocation.getLongitude()));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it rereads the department label, which the picker may
        // have changed, and asks again for the online state.
        if (!hidden) {
            LogUtil.e("1111");
            mTvPartment.setText(SpUtil.getString("partmentName"));
            secondLoginPresenter.request(staffPhone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        smartRrefresh();
    }

    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.autoRefresh();
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Repairer requests with type 2 and Dispatcher with type 1. Any other role code
                // sends nothing, so the refresh ends only when the 3000 ms timeout below fires.
                if (SpUtil.getString("rolecode").equals("Repairer")) {
                    orderListPresenter.request(id, "2", "",
                            page, size, 2,SpUtil.getInt("partmentId"));
                } else if(SpUtil.getString("rolecode").equals("Dispatcher")){
                    orderListPresenter.request(id, "2", "",
                            page, size, 1,SpUtil.getInt("partmentId"));

                }

                // Closes the refresh header after 3 s even if no response arrives; a successful
                // OrderListCall closes it earlier.
                checkGroupSmart.finishRefresh(3000);
            }
        });

        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;

                // Sends a request while page is within the last reported total. Past the last
                // page, it shows a "no more orders" toast instead.
                if (page <= pages) {
                    if (SpUtil.getString("rolecode").equals("Repairer")) {
                        orderListPresenter.request(id, "2", "",
                                page, size, 2,SpUtil.getInt("partmentId"));
                    } else if(SpUtil.getString("rolecode").equals("Dispatcher")){
                        orderListPresenter.request(id, "2", "",
                                page, size, 1,SpUtil.getInt("partmentId"));
                    }
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                checkGroupSmart.finishLoadMore(3000);
            }

        });

    }

    /**
     * Asks for fine and coarse location. Only the all-granted case starts location updates, and a
     * partial grant only shows a toast.
     */
    private void requestPermission() {
        permissions = new ArrayList<>();
        permissions.add(Permission.ACCESS_FINE_LOCATION);
        permissions.add(Permission.ACCESS_COARSE_LOCATION);
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {

                           location();
                        } else {
                            ToastUtil.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    /**
     * These empty listener methods receive the fragment's share of the EasyHttp callbacks, because
     * GetRoleList passes this fragment to its HttpCallback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Location upload results are ignored whether the request succeeds or fails.
     */
    private class StaffLocationCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {

        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * Applies one page of orders to the list, the count badge and the empty view.
     */
    private class OrderListCall implements DataCall<BaseBean<OrderListBean>> {

        @Override
        public void success(BaseBean<OrderListBean> data) throws IOException {
            if (data.getCode() == 200) {
                // Stops both the refresh and load-more indicators before the 3000 ms timeouts run
                // out.
                checkGroupSmart.finishRefresh();
                checkGroupSmart.finishLoadMore();
                pages = data.getData().getPages();
                if (page == 1) {
                    // Page 1 replaces earlier results, and later pages append to them.
                    recordsBeanList.clear();
                    orderListAdapter.clear();
                }
                recordsBeanList.addAll(data.getData().getRecords());
                if (recordsBeanList.size()<1){
                    mRlMsg.setVisibility(View.GONE);
                }else{
                    // The badge shows how many records are loaded, not the server's total; two
                    // full pages of 10 show "20".
                    mTvRedNum.setText(""+recordsBeanList.size());
                    mRlMsg.setVisibility(View.VISIBLE);
                }
                if (IsNull.isNull(recordsBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);

                } else {
                    relListNull.setVisibility(View.GONE);
                    orderListAdapter.reset(data.getData().getRecords());
                    // The click listener is set again on every success. A tap opens
                    // AdminOrderDetailActivity with the order's id as "orderid".
                    orderListAdapter.setonItemclicked(new OrderListAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(OrderListBean.RecordsBean listdata, int postion) {
                            Intent inten = new Intent(getContext(), AdminOrderDetailActivity.class);
                            inten.putExtra("orderid", listdata.getId());
                            startActivity(inten);
                        }
                    });
                }
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            // A failed page is asked for again by the next pull.
            if (page > 1) {
                page--;
            }
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    private class RefuseCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            // The flag is stored only on code 200; otherwise the switch stays where the user put
            // it and a toast shows the server message.
            if (data.getCode() == 200) {
                SpUtil.setBoolean("isOnline", false);

            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());

        }
    }

    private class AcceptCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            // Stores online true only on code 200; any other code shows the server message and
            // leaves the switch as it is.
            if (data.getCode() == 200) {
                SpUtil.setBoolean("isOnline", true);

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
     * Applies the server's online state to the switch and closes the loading dialog on every path.
     */
    private class SecondLogin implements DataCall<BaseBean<LoginBean>> {

        @Override
        public void success(BaseBean<LoginBean> data) throws IOException {
            if (data.getCode() == 200) {
                XUtil.dismissLoading();
                boolean isOnline = data.getData().getIsOnline();
                swJiedan.setChecked(isOnline);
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

}
