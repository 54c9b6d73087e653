/*
 * Shows one stock order, either a pick-up or a return, identified by the "kucunid" extra.
 * Pull-to-refresh loads it through ThinsDetailsPresenter. ThinsDetailsCall fills the header, the
 * item list and the action button, and records the order status in the status field. onViewClicked
 * later branches on that shared status: 5 confirms a pick-up through GetThinsPresenter, which then
 * reloads the details; 6 opens ReturnToWareHouseActivity; 11 confirms a take-back through
 * LinghuiPresenter. Every other status makes the button do nothing.
 */
package com.galroto.Server.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.ThinsDetailsBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.StockAdapter;
import com.galroto.Server.ui.presenter.GetThinsPresenter;
import com.galroto.Server.ui.presenter.LinghuiPresenter;
import com.galroto.Server.ui.presenter.ThinsDetailsPresenter;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.view.DialogBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

public class ThinsActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.tv_applys_time)
    TextView tvApplysTime;
    @BindView(R.id.tv_kucun_id)
    TextView tvKucunId;
    @BindView(R.id.tv_server_id)
    TextView tvServerId;
    @BindView(R.id.thins_recycle)
    RecyclerView thinsRecycle;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.btn_quhuo)
    Button btnQuhuo;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    /**
     * Order id from the intent; the detail, pick-up and take-back requests all use it as their
     * key.
     */
    private String kucunid;
    /**
     * Must be supplied as an extra because initData calls equals on it directly. "1" titles the
     * screen as a pick-up order; any other value titles it as a return order.
     */
    private String ordertype;
    private LinearLayoutManager linearLayoutManager;
    private StockAdapter stockAdapter;
    private ThinsDetailsPresenter thinsDetailsPresenter;
    /**
     * Stays 0 until the first detail response arrives, and at 0 the action button does nothing.
     */
    private int status;
    /**
     * Holds the most recently built dialog so its cancel listener can dismiss it.
     */
    private Dialog build;
    private GetThinsPresenter getThinsPresenter;
    /**
     * Staff id read from the "id" preference and sent along with the pick-up request.
     */
    private String staffid;
    private LinghuiPresenter linghuiPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        thinsRecycle.setLayoutManager(linearLayoutManager);
        stockAdapter = new StockAdapter(this);
        thinsRecycle.setAdapter(stockAdapter);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        kucunid = intent.getStringExtra("kucunid");
        ordertype = intent.getStringExtra("ordertype");
        staffid = SpUtil.getString("id");
        // All presenters are created before smartRrefresh, because its refresh callback uses
        // thinsDetailsPresenter.
        thinsDetailsPresenter = new ThinsDetailsPresenter(new ThinsDetailsCall());
        getThinsPresenter = new GetThinsPresenter(new GetThinsCall());
        linghuiPresenter = new LinghuiPresenter(new LinghuiCall());
        smartRrefresh();

        if (ordertype.equals("1")) {
            tvTitle.setText("取货单");
        } else {
            tvTitle.setText("退库单");
        }
    }

    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        // autoRefresh triggers the pull-to-refresh cycle, and that provides the first detail load.
        checkGroupSmart.autoRefresh();

        //        下拉刷新
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                thinsDetailsPresenter.request(kucunid);
                // Closes the spinner after 3000 ms even if no response arrives; a successful
                // response closes it earlier with finishRefresh().
                checkGroupSmart.finishRefresh(3000);
            }
        });

//        加载更多
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_title_back, R.id.btn_quhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_quhuo:
                // The value comes from the last detail response: 5 is awaiting pick-up, 6 is
                // picked up, and 11 is awaiting take-back.
                switch (status) {
                    case 5:
                        showdialog(status);
                        break;
                    case 6:
                        Intent intent = new Intent(this, ReturnToWareHouseActivity.class);
                        startActivity(intent);
                        break;
                    case 11:
                        showdialog(status);
                        break;
                }
                break;
        }
    }

    /**
     * This parameter shadows the field and is the value captured by the confirm listener. 5
     * selects the pick-up prompt; any other value selects the take-back prompt.
     */
    private void showdialog(int status) {
        String text;
        if (status == 5) {
            text = "确定要取货吗";
        } else {
            text = "确定要领回吗";
        }
        build = new DialogBuilder(this)
                .title("温馨提示")
                .message(text)
                .sureText("确定")
                .cancelText("取消")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        build.dismiss();
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 5 sends the order id with the staff id; 11 sends only the order id.
                        switch (status) {
                            case 5:
                                getThinsPresenter.request(kucunid, staffid);
                                break;
                            case 11:
                                linghuiPresenter.request(kucunid);
                                break;
                        }
                    }
                })
                .build();
        build.show();
    }


    /**
     * Handles the order detail response. It fills the header text, stores the status, adjusts the
     * button label and visibility, and replaces the list contents.
     */
    private class ThinsDetailsCall implements DataCall<BaseBean<ThinsDetailsBean>> {

        @Override
        public void success(BaseBean<ThinsDetailsBean> thinsDetailsBeanBaseBean) throws IOException {
            if (thinsDetailsBeanBaseBean.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                ThinsDetailsBean thinsDetailsBean = thinsDetailsBeanBaseBean.getData();
                String estateName = thinsDetailsBean.getEstateName();
                tvWarehouseName.setText("仓库名称：" + estateName);
                // createTime is turned into a string, then formatted by DateUtils.setTime with the
                // given pattern.
                String time = String.valueOf(thinsDetailsBean.getCreateTime());
                String myTime = DateUtils.setTime(time, "yyyy年MM月dd日 HH:mm:ss");
                tvApplysTime.setText("申请时间：" + myTime);
                String id = thinsDetailsBean.getId();
                tvKucunId.setText("库存订单号：" + id);
                String orderId = thinsDetailsBean.getOrderId();
                // Type 1 shows the service order number. Any other type shows the same application
                // time again under the return-request label.
                int type = thinsDetailsBean.getType();
                if (type == 1) {
                    tvServerId.setText("服务订单号：" + orderId);
                } else {
                    tvServerId.setText("退库申请时间：" + myTime);
                }
                List<ThinsDetailsBean.ListBean> list = thinsDetailsBean.getList();
                // Stored in the field so that onViewClicked can branch on the latest status.
                status = thinsDetailsBean.getStatus();
                switch (status) {
                    case 0:
                        tvStates.setText("订单创建");
                        break;
                    case 1:
                        tvStates.setText("审核完成");
                        break;
                    case 2:
                        tvStates.setText("取货完成");
                        break;
                    case 3:
                        tvStates.setText("待退库");
                        // Statuses 3 and 4 hide the button. Nothing in this class makes it visible
                        // again, so it stays hidden on later refreshes.
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 4:
                        tvStates.setText("已退库");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 5:
                        tvStates.setText("待取货");
                        btnQuhuo.setText("我已取货");
                        break;
                    case 6:
                        tvStates.setText("已取货");
                        // Only status 6 changes the text color, and no other branch resets it.
                        tvStates.setTextColor(Color.parseColor("#FF13CD70"));
                        btnQuhuo.setText("我要退库");
                        break;
                    case 7:
                        tvStates.setText("已完成");
                        break;
                    case 8:
                        tvStates.setText("已拒绝");
                        break;
                    case 9:
                        tvStates.setText("采购中");
                        break;
                    case 10:
                        tvStates.setText("已入库");
                        break;
                    case 11:
                        tvStates.setText("待领回");
                        btnQuhuo.setText("领回");
                        break;
                }
                // Clearing first and then resetting replaces the old items instead of appending to
                // them.
                stockAdapter.clear();
                stockAdapter.reset(list);
            } else {
                ToastUtil.showCenterToast("" + thinsDetailsBeanBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * After a successful pick-up it reloads the details, so the new status relabels the button,
     * for example from 5 to 6.
     */
    private class GetThinsCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean baseBean) throws IOException {
            if (baseBean.getCode() == 200) {
                thinsDetailsPresenter.request(kucunid);
            } else {
                ToastUtil.showCenterToast("" + baseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    private class LinghuiCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean baseBean) throws IOException {
            if (baseBean.getCode() == 200) {
                // On success it shows the response data as a toast and does not reload the
                // details.
                ToastUtil.showCenterToast("" + baseBean.getData());
            } else {
                ToastUtil.showCenterToast("" + baseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }
}
