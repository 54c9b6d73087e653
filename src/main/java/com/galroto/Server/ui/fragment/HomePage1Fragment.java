/*
 * Shows a paged order log for one warehouse the signed-in staff member picks, and reports the
 * device location to the server. initView sets up the list and asks for location permission, then
 * initData reads cached values from SpUtil, builds the presenters, starts location and fetches the
 * warehouse list. When the warehouse list arrives, the chosen id goes into warehouseBeanId and
 * smartRrefresh loads page 1, and PileLogCall merges each page into recordsBeanList and the
 * adapter. The refresh listeners, the warehouse popup and PileLogCall all share page, pages, size
 * and warehouseBeanId.
 */
package com.galroto.Server.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galroto.Server.bean.Location;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.PileLogList;
import com.galroto.Server.bean.StaffLocation;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.bean.WarehouseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.activity.PileDetailsActivity;
import com.galroto.Server.ui.activity.RetrunDetailsActivity;
import com.galroto.Server.ui.adapter.CangkuLeftPopAdapter;
import com.galroto.Server.ui.adapter.PileLogListAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.ui.presenter.LocationPresenter;
import com.galroto.Server.ui.presenter.MyInventoryPresenter1;
import com.galroto.Server.ui.presenter.PileLogPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.MapLocationHelper;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnHttpListener so it can be handed to the HttpCallback in getData. Its own onSucceed
 * and onFail do nothing.
 */
public class HomePage1Fragment extends BaseFragment implements OnHttpListener {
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
    @BindView(R.id.tv_my_kucun)
    TextView tvMyKucun;
    @BindView(R.id.rel_cangku)
    RelativeLayout relCangku;
    @BindView(R.id.tv_cangku_name)
    TextView tvCangkuName;
    @BindView(R.id.tv_my_left)
    TextView tvMyLeft;
    /**
     * 1-based number of the page last requested. It is reset to 1 on refresh or warehouse change,
     * and load-more increments it before sending the request.
     */
    private int page;
    /**
     * Total page count from the last successful PileLogCall response. It stays 0 until then, so a
     * load-more before any response only shows the no-more toast.
     */
    private int pages;
    /**
     * Page size sent with every order-list request.
     */
    private int size = 10;
    private PileLogListAdapter pileLogListAdapter;
    private MyInventoryPresenter1 myInventoryPresenter;
    private PileLogPresenter pileLogPresenter;
    /**
     * Rows gathered across all loaded pages. It is cleared only when a response arrives while page
     * is 1.
     */
    private List<PileLogList.RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Set only by InventoryCall. Order-list requests use warehouseBeanId instead.
     */
    private int cangkuid;
    private String staffPhone;
    private String id;

    private LinearLayoutManager linearLayoutManager;
    private MapLocationHelper mapLocationHelper;
    private LocationPresenter locationPresenter;
    private ArrayList<String> permissions;
    /**
     * Holds one StaffLocation per category id. It is cleared and refilled on every location fix.
     */
    private ArrayList<StaffLocation> staffLocations = new ArrayList<>();
    private String category;
    private PopPartmentAdapter popPartmentAdapter;
    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();
    private CangkuLeftPopAdapter cangkuAdapter;
    /**
     * Replaced by the getData response. The warehouse popup builds its adapter from whatever this
     * list holds when it opens, so it starts empty.
     */
    List<WareHouseEntity> warehouseBeanList=new ArrayList<>();

    /**
     * Id of the warehouse whose orders are shown. It goes into every list request, the adapter
     * reset and the detail intent.
     */
    private int warehouseBeanId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage1;
    }

    @Override
    protected void initView() {
        tvMyKucun.setText("需求申请");
        // Asks for permission before initData runs. If both permissions are granted, the callback
        // calls location() again.
        requestPermission();//请求位置权限
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        orderRecycle.setLayoutManager(linearLayoutManager);
        pileLogListAdapter = new PileLogListAdapter(getContext());
        orderRecycle.setAdapter(pileLogListAdapter);

        // Each tap builds a fresh warehouse dropdown under this row.
        relCangku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(relCangku);
            }
        });
    }

    @Override
    protected void initData() {
        // category is a comma-separated string consumed by location(). getData reads staffPhone
        // from SpUtil again rather than using this field.
        staffPhone = SpUtil.getString("staffPhone");
        id = SpUtil.getString("id");
        category = SpUtil.getString("category");
        mTvPartment.setText(SpUtil.getString("partmentName"));

        // Each presenter reports to one of the DataCall inner classes below, which update this
        // fragment's views.
        myInventoryPresenter = new MyInventoryPresenter1(new InventoryCall());
        pileLogPresenter = new PileLogPresenter(new PileLogCall());

        locationPresenter = new LocationPresenter(new LocationCall());
        // Location runs before getData and does not depend on the warehouse list.
        location();
        getData();
    }

    //定位
    private void location() {
        mapLocationHelper = new MapLocationHelper(getContext());
        mapLocationHelper.setLocationCallBack(new MapLocationHelper.LocationCallBack() {
            @Override
            public void onCallLocationSuc(AMapLocation aMapLocation) {
                Location mapLocation = new Location();
                // One entry per id in category: for "3,7" both 3 and 7 are reported. If IsNull
                // reports category empty, the loop is skipped and the list stays empty.
                staffLocations.clear();
                if (!IsNull.isNull(category)){
                    String[] strings = category.split(",");
                    for (int i = 0; i <strings.length ; i++) {
                        StaffLocation staffLocation = new StaffLocation();
                        staffLocation.setId(strings[i]);
                        staffLocation.setLat(String.valueOf(aMapLocation.getLatitude()));
                        staffLocation.setLon(String.valueOf(aMapLocation.getLongitude()));
                        staffLocations.add(staffLocation);//添加
                    }
                }
                mapLocation.setList5(staffLocations);
                // LocationCall ignores the outcome, so a failed upload is silent.
                locationPresenter.request(mapLocation);
            }
        });
        // The department selector is wired here, so it only responds once location() has run.
        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPartment(mLLchangePartment);
            }
        });
    }

    /**
     * Builds a new 93dp-wide popup and adapter on each open. Picking a row shows its name,
     * switches warehouseBeanId, requests page 1 and closes the popup.
     */
    private void showPop(View relCangku) {
        View view = View.inflate(getContext(), R.layout.popwindow_partment, null);
        RecyclerView rv_leadership_group = view.findViewById(R.id.mRecyclerView);
        cangkuAdapter = new CangkuLeftPopAdapter(warehouseBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_leadership_group.setLayoutManager(linearLayoutManager);
        rv_leadership_group.setAdapter(cangkuAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, Utils.dip2px(getActivity(), 93), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(relCangku);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        cangkuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WareHouseEntity warehouseBean = warehouseBeanList.get(position);
                String name = warehouseBean.getName();
                tvCangkuName.setText(name);
                warehouseBeanId = warehouseBean.getId();
                page = 1;
                // Because page is 1, PileLogCall clears the old rows before showing the new
                // warehouse's orders.
                pileLogPresenter.request(String.valueOf(warehouseBeanId),"","","","","",page, size);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fetches the staff member's warehouses by phone and picks one. A saved wareHouseId of 0 means
     * the first entry. Otherwise it takes the last entry whose id matches, falling back to the
     * first when none does. For example, saved 12 with ids [5, 12] selects 12. It then starts the
     * first page load.
     */
    private void getData() {
        EasyHttp.get(this)
                .api(new WareHouseApi()
                        .setPhone(SpUtil.getString("staffPhone"))
                )
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WareHouseEntity>> listHttpData) {
                        if (listHttpData.getCode() == 200) {
                            if (listHttpData.getData() != null) {
                                if (listHttpData.getData().size() > 0) {
                                    warehouseBeanList = listHttpData.getData();
                                    WareHouseEntity warehouseBean = warehouseBeanList.get(0);
                                    // getInt returning 0 is treated as no saved choice.
                                    if (SpUtil.getInt("wareHouseId") == 0){
                                        warehouseBean = warehouseBeanList.get(0);
                                    }else {
                                        for (WareHouseEntity data:warehouseBeanList){
                                            if (SpUtil.getInt("wareHouseId")==data.getId()){
                                                warehouseBean = data;
                                            }
                                        }
                                    }
                                    String name = warehouseBean.getName();
                                    tvCangkuName.setText(name);
                                    warehouseBeanId = warehouseBean.getId();
                                    page = 1;
                                    // Only reached for code 200 with a non-empty list. Otherwise
                                    // the list is never loaded.
                                    smartRrefresh();
                                }
                            }
                        }
                        // The server message is toasted on every success response, whatever its
                        // code.
                        ToastUtil.showToast(listHttpData.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showCenterToast("" + e.getMessage());
                    }
                });
    }


    //显示 部门选择
    private void showPopPartment(View view) {
        View inflate = View.inflate(getContext(), R.layout.popwindow_partment, null);
        String deptjson = SpUtil.getString("rolejson");//部门集合
        Gson gson = new Gson();
        mList = gson.fromJson(deptjson, new TypeToken<List<LoginBean.DeptsDTO>>() {}.getType());
        if (mList != null&&mList.size()>0){
            for (int i = 0; i <mList.size() ; i++) {
                // A saved partmentId of 0 or below marks nothing as selected.
                if (SpUtil.getInt("partmentId")>0&&SpUtil.getInt("partmentId")==(mList.get(i).getDeptId())){
                    mList.get(i).setSelect(true);
                }
            }
        }
        RecyclerView rv_leadership_group = inflate.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_leadership_group.setLayoutManager(linearLayoutManager);
        rv_leadership_group.setAdapter(popPartmentAdapter);
        final PopupWindow popupWindow = new PopupWindow(inflate, Utils.dip2px(getActivity(), 93), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving to SpUtil lets onResume and the next popup reflect the choice. The order
                // list is not reloaded.
                SpUtil.setInt("partmentId",mList.get(position).getDeptId());
                SpUtil.setString("partmentName",mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the label in step with whatever department SpUtil holds when the fragment comes
        // back to the foreground.
        mTvPartment.setText(SpUtil.getString("partmentName"));
    }

    //smart刷新
    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);//是否启用下拉刷新功能
        checkGroupSmart.setEnableLoadMore(true);//是否启用上拉加载功能
        checkGroupSmart.autoRefresh();//触发自动刷新
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                pileLogPresenter.request(String.valueOf(warehouseBeanId),"","","","","",page, size);
                // Closes the indicator after at most 3000 ms, even if the request fails. A 200
                // response closes it sooner in PileLogCall.
                checkGroupSmart.finishRefresh(3000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the check. Past the last page, nothing is requested
                // and the no-more toast shows.
                page++;
                if (page <= pages) {
                    pileLogPresenter.request(String.valueOf(warehouseBeanId),"","","","","",page, size);
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unused listener callbacks. The HttpCallback in getData takes its own results.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * On code 200, takes the first warehouse's id into cangkuid and shows its name, then calls
     * smartRrefresh even when the list is empty. Any other code toasts the server message.
     */
    private class InventoryCall implements DataCall<BaseBean<List<WarehouseBean>>> {

        @Override
        public void success(BaseBean<List<WarehouseBean>> listBaseBean) throws IOException {
            if (listBaseBean.getCode() == 200) {
                List<WarehouseBean> data = listBaseBean.getData();
                if (data.size() > 0) {
                    WarehouseBean warehouseBean = data.get(0);
                    String name = warehouseBean.getName();
                    cangkuid = warehouseBean.getId();
                    tvCangkuName.setText("" + name);
                }
                smartRrefresh();
            } else {
                ToastUtil.showCenterToast("" + listBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }


    //订单列表
    private class PileLogCall implements DataCall<BaseBean<PileLogList>> {

        @Override
        public void success(BaseBean<PileLogList> pileLogListBaseBean) throws IOException {
            if (pileLogListBaseBean.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                checkGroupSmart.finishLoadMore();

                List<PileLogList.RecordsBean> records = pileLogListBaseBean.getData().getRecords();
                // Drives the load-more check in smartRrefresh.
                pages = pileLogListBaseBean.getData().getPages();  // 一共有多少页数据
                if (page == 1) {
                    recordsBeanList.clear();
                    pileLogListAdapter.clear();
                }

                recordsBeanList.addAll(records);
                // Receives the full accumulated list, not just the new page, together with the
                // current warehouse id.
                pileLogListAdapter.reset(recordsBeanList, warehouseBeanId);
                pileLogListAdapter.setonItemclicked(new PileLogListAdapter.onItemclicked() {
                    @Override
                    public void onitemssuccess(PileLogList.RecordsBean bean, int pos) {
                        int type = bean.getType();
                        Intent intent = new Intent(getContext(), PileDetailsActivity.class);
                        intent.putExtra("orderId", bean.getId());  // 订单id
                        intent.putExtra("cangkuid", warehouseBeanId);
                        // Type 3 opens RetrunDetailsActivity with only orderId. Types 1, 2, 4 and
                        // 5 open PileDetailsActivity with orderId and cangkuid. Any other type
                        // does nothing.
                        switch (type) {
                            case 1:
                                startActivity(intent);
                                break;
                            case 2:
                                startActivity(intent);
                                break;
                            case 3:
                                Intent returnIntent = new Intent(getContext(), RetrunDetailsActivity.class);
                                returnIntent.putExtra("orderId", bean.getId());
                                startActivity(returnIntent);
                                break;
                            case 4:
                                startActivity(intent);
                                break;
                            case 5:
                                startActivity(intent);
                                break;
                        }
                    }
                });
                // Shows the empty-list view whenever IsNull reports no accumulated rows.
                if (IsNull.isNull(recordsBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showCenterToast("" + pileLogListBaseBean.getMsg());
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

    /**
     * Both callbacks are empty, so the location upload result is not shown.
     */
    private class LocationCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean baseBean) throws IOException {

        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }


    //A权限处理
    private void requestPermission() {
        // 要申请的定位权限
        permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        XXPermissions.with(this)
                // 申请多个权限
                .permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // location() also runs unconditionally from initData. Each call creates a new
                    // MapLocationHelper.
                    location();
                } else {
                    ToastUtil.showCenterToast("获取部分权限成功，但部分权限未正常授予");
                }
            }
        });
    }
}
