/*
 * Shows one page-by-page list of orders from the server, filtered by the fragment's "progress"
 * argument plus the role, staff id and department id held in stored preferences. The shared mPage
 * counter ties everything together: pull-down resets it to 1, load-more advances it, and the
 * request callback either replaces the list (page 1) or appends to it, then rolls the counter back
 * on failure. Tapping a row opens the order detail, and the dispatch button opens staff selection
 * only when the stored permission flag allows it. EventBus messages "search" and "orderlist"
 * trigger reloads; the fragment registers for them when its view is created and unregisters in
 * onDestroy.
 */
package com.galroto.Server.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.OrderListApi;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.galroto.Server.ui.adapter.AdminOrderListAdapter;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the OnHttpListener handed to each HttpCallback, but its own handlers are empty,
 * so each request's anonymous callback does the real handling.
 */
public class OrderInfoFragment extends Fragment implements OnHttpListener {
    private String staffPhone = "";
    /**
     * Staff id from preferences, sent as the staff filter on every list request; stays empty until
     * onCreateView loads it.
     */
    private String id = "";

    private RecyclerView mRcyclerView;
    private SmartRefreshLayout smart;
    /**
     * Page 1 replaces the list in the request callback; any higher page appends to it.
     */
    private int mPage = 1;//当前页码
    /**
     * Backing list for the adapter; a page-1 response swaps in a new list object, so the adapter
     * must be handed it again after each load.
     */
    List<OrderListApi.OrderListBean.RecordsDTO> mOrderList = new ArrayList<>();
    AdminOrderListAdapter orderListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_orderinfo_layout, container, false);
        // Read again each time the view is created, so a change in preferences shows up on the
        // next view creation.
        staffPhone = SpUtil.getString("staffPhone");
        id = SpUtil.getString("id");
        // 绑定订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a second onCreateView on the same instance from
            // registering twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
        InitView(view);
        // No refresh layout is passed, so the callback skips the finishRefresh and finishLoadMore
        // calls.
        GetOrderList(null,"");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart reloads the list every time the fragment becomes visible, so a first launch runs
        // two requests with onCreateView. The reload starts from the first page.
        mPage = 1;
        GetOrderList(null,"");
    }

    private void InitView(View view) {
        mRcyclerView = view.findViewById(R.id.mRecyclerView);
        smart = view.findViewById(R.id.smart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyclerView.setLayoutManager(layoutManager);
        orderListAdapter = new AdminOrderListAdapter(mOrderList);
        mRcyclerView.setAdapter(orderListAdapter);
        //订单列表里的派单 button
        orderListAdapter.addChildClickViewIds(R.id.mTvGrant);
        orderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only mTvGrant is registered as a child click view, but the id is checked so
                // other registered views would be ignored.
                if (view.getId() == R.id.mTvGrant) {
                    /**
                     * 检查是否有派单权限
                     */
                    if (SpUtil.getInt("isOrderOut") == 1) {
                        // The tapped row's order id goes to the staff picker under the "id" key.
                        startActivity(new Intent(getActivity(), SelectStaffActivity.class).putExtra("id", mOrderList.get(position).getId()));
                    } else {
                        ToastUtil.showToast("无派单权限");
                    }
                }
            }
        });

        /**
         * 跳转详情
         */
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AdminOrderDetailActivity.class);
                intent.putExtra("orderid", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });

        /**
         * 上拉加载，下拉刷新
         */
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                GetOrderList(refreshLayout, "");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is incremented before the request and rolled back when the request
                // fails.
                mPage++;
                GetOrderList(refreshLayout, "");
            }
        });
    }

    /**
     * 获取订单列表
     */
    private void GetOrderList(RefreshLayout refreshLayout, String search) {
        //角色
        String role = SpUtil.getString("rolecode").equals("Repairer") ? "2" : SpUtil.getString("rolecode").equals("Dispatcher") ? "1" : "";
        // Requests 10 records per page at mPage; getArguments() must be non-null and carry
        // "progress", or this line throws.
        EasyHttp.get(this).api(new OrderListApi().setRole(role).setStaffId(id).setProgress(getArguments().getString("progress"))
                        .setMessage(search).setSize(10).setPage(mPage).setDeptId(SpUtil.getInt("partmentId")))
                .request(new HttpCallback<HttpData<OrderListApi.OrderListBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<OrderListApi.OrderListBean> data) {
                        // When the code is anything but 200, the list stays as it was and the
                        // server's message is shown.
                        if (data.getCode() == 200) {
                            // For example, a load-more that fetches page 2 with 10 records grows a
                            // 10-row list to 20, while any page-1 response replaces the rows
                            // outright.
                            if (mPage == 1) {
                                mOrderList = data.getData().getRecords();
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                mOrderList.addAll(data.getData().getRecords());
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // setNewData is needed because a page-1 load made mOrderList a
                            // different object from the one the adapter was built with.
                            orderListAdapter.setNewData(mOrderList);
                            orderListAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code goes through the failure path so the refresh
                            // indicators stop and the page counter is rolled back.
                            onFail(new Exception(data.getMessage()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (refreshLayout != null) {
                            // Both are finished because the callback cannot tell whether a refresh
                            // or a load-more started it.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // For example, a load-more moves mPage from 2 to 3; if it fails, mPage
                        // returns to 2, so the next load-more asks for page 3 again. Page 1 is
                        // never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtil.showCenterToast("" + e.getMessage());
                    }
                });
    }

    /**
     * Left empty; results are handled by each request's own callback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * 订阅者用此方法接收消息
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity msgEvent) {
        // A search only runs in the fragment whose "progress" argument is empty. Every instance
        // reloads on "orderlist". Both start again from the first page.
        if (msgEvent.getMsg().equals("search") && getArguments().getString("progress").equals("")) {
            mPage = 1;
            GetOrderList(null, msgEvent.getContent());
        } else if (msgEvent.getMsg().equals("orderlist")) {
            mPage = 1;
            GetOrderList(null,"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除绑定
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
