/*
 * Builds the order screen, using the role stored under "rolecode" in SpUtil to pick which header
 * views show, which tab labels apply and which "progress" values go to the five OrderInfoFragment
 * pages. The search button moves the ViewPager to the first page and posts the typed text on the
 * EventBus. The online switch sends accept or refuse requests, and SecondLoginPresenter sets the
 * switch from the server's online flag. OrderListCall keeps a paged list in recordsBeanList, using
 * the page and pages fields that the refresh listeners also use. onHiddenChanged uses
 * secondLoginPresenter, so initData must have run before the fragment is shown again.
 */
package com.galroto.Server.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MyInventoryActivity;
import com.galroto.Server.ui.adapter.OrderFragmentViewPagerAdapter;
import com.galroto.Server.ui.adapter.OrderListAdapter;
import com.galroto.Server.ui.presenter.AcceptPresenter;
import com.galroto.Server.ui.presenter.OrderListPresenter;
import com.galroto.Server.ui.presenter.RefusePresenter;
import com.galroto.Server.ui.presenter.SecondLoginPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.sw_jiedan)
    Switch swJiedan;
    @BindView(R.id.edit_searsh)
    EditText edit_searsh;
    @BindView(R.id.tv_my_kucun)
    TextView tvMyKucun;
    @BindView(R.id.tv_my_left)
    TextView tvMyLeft;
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
    @BindView(R.id.tabs)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager viewPager;
    @BindView(R.id.mLLAdmin)
    LinearLayout mLLAdmin;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_searsh)
    TextView tv_searsh;

    /**
     * Holds exactly five OrderInfoFragment pages, one for each entry of mTabList, matched by index
     * in the pager adapter.
     */
    private Fragment[] fragments;
    private String id;
    private OrderFragmentViewPagerAdapter adapter;
    private boolean isOnline;
    private LinearLayoutManager linearLayoutManager;
    private OrderListPresenter orderListPresenter;

    private AcceptPresenter acceptPresenter;
    /**
     * Current page for the list requests: onRefresh sets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int page;
    private int size = 10;
    /**
     * Total page count from the last successful list response, read by onLoadMore to decide
     * whether to request more.
     */
    private int pages;
    private OrderListAdapter orderListAdapter;
    /**
     * Rows gathered across pages: cleared when a page-1 response arrives, otherwise each
     * response's records are appended.
     */
    private List<OrderListBean.RecordsBean> recordsBeanList = new ArrayList<>();
    private SecondLoginPresenter secondLoginPresenter;
    private String staffPhone;
    private RefusePresenter refusePresenter;

    /**
     * Replaced in AdminStatus with a role-specific array of the same length before the adapter is
     * built.
     */
    String[] mTabList = {"全部", "待接单", "待完成", "已完成", "已取消"};

    @Override
    protected void initView() {
        tvMyKucun.setText("我的库存");
        isOnline = SpUtil.getBoolean("isOnline");
        // Dispatchers get the organisation name and a plain title in the header, with no online
        // switch, inventory link or refresh list; any other role gets the switch, inventory link
        // and refresh list.
        if (SpUtil.getString("rolecode").equals("Dispatcher")) {
            tvMyLeft.setVisibility(View.VISIBLE);
            tvMyLeft.setText(SpUtil.getString("adminOrganizeName"));
            swJiedan.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            tvMyKucun.setVisibility(View.GONE);
            mTvTitle.setText("订单");
            mLLAdmin.setVisibility(View.VISIBLE);
            checkGroupSmart.setVisibility(View.GONE);
        } else {
            tvMyLeft.setVisibility(View.GONE);
            swJiedan.setVisibility(View.VISIBLE);
            tvMyKucun.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            mLLAdmin.setVisibility(View.VISIBLE);
            checkGroupSmart.setVisibility(View.VISIBLE);
        }

        AdminStatus();
        tvMyKucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyInventoryActivity.class);
                OrderFragment.this.startActivity(intent);
            }
        });

        // Moving to page 0 first shows the page built with an empty "progress" argument before the
        // search text is broadcast.
        tv_searsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
                EventBus.getDefault().post(new EventBusMsgEntity("search", edit_searsh.getText().toString()));
            }
        });

    }

    /**
     * 工单状态
     */
    private void AdminStatus() {
        // Each page is a separate OrderInfoFragment that differs only in the "progress" string in
        // its arguments bundle.
        fragments = new Fragment[5];

        Bundle bundle = new Bundle();
        // An empty "progress" value is used for the first tab, whatever the role.
        bundle.putString("progress", "");
        OrderInfoFragment allFragment = new OrderInfoFragment();
        allFragment.setArguments(bundle);
        fragments[0] = allFragment;

        Bundle waitBundle = new Bundle();
        // Only the second and third tabs depend on the role: a Dispatcher gets "2" and "3", any
        // other role gets "6" and "7"; the last two tabs use "4" and "5" for every role.
        if (SpUtil.getString("rolecode").equals("Dispatcher")) {
            waitBundle.putString("progress", "2");
        } else {
            waitBundle.putString("progress", "6");
        }
        OrderInfoFragment waitFragment = new OrderInfoFragment();
        waitFragment.setArguments(waitBundle);
        fragments[1] = waitFragment;

        Bundle progressBundle = new Bundle();
        if (SpUtil.getString("rolecode").equals("Dispatcher")) {
            progressBundle.putString("progress", "3");
        } else {
            progressBundle.putString("progress", "7");
        }
        OrderInfoFragment progressFragment = new OrderInfoFragment();
        progressFragment.setArguments(progressBundle);
        fragments[2] = progressFragment;

        Bundle finishBundle = new Bundle();
        finishBundle.putString("progress", "4");
        OrderInfoFragment finishFragment = new OrderInfoFragment();
        finishFragment.setArguments(finishBundle);
        fragments[3] = finishFragment;

        Bundle cancelBundle = new Bundle();
        cancelBundle.putString("progress", "5");
        OrderInfoFragment cancelFragment = new OrderInfoFragment();
        cancelFragment.setArguments(cancelBundle);
        fragments[4] = cancelFragment;

        // Both label arrays have five entries so that each fragment in the array has a tab title.
        if (SpUtil.getString("rolecode").equals("Dispatcher")) {
            mTabList = new String[]{"全部", "待接单", "待完成", "已完成", "已取消"};
        } else {
            mTabList = new String[]{"全部", "待服务", "服务中", "已完成", "已取消"};
        }
        //viewpager加载adapter
        adapter = new OrderFragmentViewPagerAdapter(getChildFragmentManager(), fragments, mTabList);
        // The adapter is set before setViewPager so that the tab strip can read the pages it links
        // to.
        viewPager.setAdapter(adapter);
        //Tablayout与viewpager联动
        slidingTabLayout.setViewPager(viewPager, mTabList);
    }

    @Override
    protected void initData() {
        staffPhone = SpUtil.getString("staffPhone");
        id = SpUtil.getString("id");
        // The presenters are created here, so their callbacks exist before the switch listener
        // below or onHiddenChanged can issue requests.
        acceptPresenter = new AcceptPresenter(new AcceptCall());
        refusePresenter = new RefusePresenter(new RefuseCall());
        orderListPresenter = new OrderListPresenter(new OrderListCall());
        secondLoginPresenter = new SecondLoginPresenter(new SecondLogin());
        // Fetches the staff member's current online state; SecondLogin then sets the switch to
        // match it.
        secondLoginPresenter.request(staffPhone);

        swJiedan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on sends an accept request and turning it off sends a refuse
                // request; SpUtil's "isOnline" only changes once the matching call returns code
                // 200.
                if (isChecked) {
                    acceptPresenter.request(staffPhone);
                } else {
                    refusePresenter.request(staffPhone);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads the online state and posts an
        // "orderlist" event for listeners on the EventBus.
        if (!hidden) {
            secondLoginPresenter.request(staffPhone);
            EventBus.getDefault().post(new EventBusMsgEntity("orderlist"));
        }
    }


    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);

        // autoRefresh is called before the listener is set below, so whether this first refresh
        // reaches onRefresh depends on when the layout fires it.
        checkGroupSmart.autoRefresh();
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 tells OrderListCall to clear the gathered rows before adding
                // the new response.
                page = 1;
                // The request type is 2 for "Repairer" and 1 for "Dispatcher"; any other role
                // sends no request, and only the header is closed.
                if (SpUtil.getString("rolecode").equals("Repairer")) {
                    orderListPresenter.request(id, "", "", page, size,
                            2, SpUtil.getInt("partmentId"));
                } else if (SpUtil.getString("rolecode").equals("Dispatcher")) {
                    orderListPresenter.request(id, "", "", page, size,
                            1, SpUtil.getInt("partmentId"));
                }
                // The header closes after a 3000 ms delay even if no response arrives; a
                // successful response closes it earlier.
                checkGroupSmart.finishRefresh(3000);
                secondLoginPresenter.request(staffPhone);
            }
        });

        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check, so after a refresh with pages = 3 the first
                // load-more asks for page 2.
                page++;
                // Only the page count from the last response is checked here, not how far page has
                // already advanced.
                if (pages > 1) {
                    if (SpUtil.getString("rolecode").equals("Repairer")) {
                        orderListPresenter.request(id, "", "", page, size,
                                2, SpUtil.getInt("partmentId"));
                    } else if (SpUtil.getString("rolecode").equals("Dispatcher")) {
                        orderListPresenter.request(id, "", "", page, size,
                                1, SpUtil.getInt("partmentId"));
                    }
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                // Runs on both branches, closing the footer after 3000 ms if a response has not
                // already closed it.
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * 数据回调
     */
    private class OrderListCall implements DataCall<BaseBean<OrderListBean>> {
        @Override
        public void success(BaseBean<OrderListBean> orderListBeanBaseBean) throws IOException {
            // Only code 200 is treated as success; any other code shows the server message and
            // leaves the list unchanged.
            if (orderListBeanBaseBean.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                checkGroupSmart.finishLoadMore();
                pages = orderListBeanBaseBean.getData().getPages();
                // Example: a response while page is 1 replaces the rows, while a response at page
                // 2 appends its records to the ones already held.
                if (page == 1) {
                    recordsBeanList.clear();
                }
                // The adapter is emptied and then given the whole gathered list again, so it
                // always shows every page loaded so far.
                orderListAdapter.clear();
                recordsBeanList.addAll(orderListBeanBaseBean.getData().getRecords());
                // When no rows are held, the empty-list view is shown and the adapter stays
                // cleared.
                if (IsNull.isNull(recordsBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                    orderListAdapter.reset(recordsBeanList);
                    // The click handler is set again on each successful response and opens the
                    // detail screen with the clicked record's id as "orderid".
                    orderListAdapter.setonItemclicked(new OrderListAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(OrderListBean.RecordsBean recordsBean, int i) {
                            Intent intent = new Intent(getContext(), AdminOrderDetailActivity.class);
                            intent.putExtra("orderid", recordsBean.getId());
                            OrderFragment.this.startActivity(intent);

                        }
                    });
                }
            } else {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtil.showCenterToast("" + orderListBeanBaseBean.getMsg());

            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    private class SecondLogin implements DataCall<BaseBean<LoginBean>> {
        @Override
        public void success(BaseBean<LoginBean> loginBeanBaseBean) throws IOException {
            // The loading indicator is dismissed on both success and failure.
            XUtil.dismissLoading();
            if (loginBeanBaseBean.getCode() == 200) {
                boolean isOnline = loginBeanBaseBean.getData().getIsOnline();
                // setChecked calls the switch listener set in initData only when the state
                // actually changes, so a server value that differs from the switch also sends an
                // accept or refuse request.
                swJiedan.setChecked(isOnline);
            } else {
                ToastUtil.showCenterToast("" + loginBeanBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }


    private class AcceptCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // The online flag is stored locally only after the server confirms; on any other
                // code the switch still stays in its new position.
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

    private class RefuseCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // Same as AcceptCall, except that a confirmed refusal stores false.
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


}
