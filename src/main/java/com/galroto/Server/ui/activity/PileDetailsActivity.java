/*
 * Shows the details of one stock order and lets the user reject it, approve it or confirm pickup.
 * initData reads the staff id and name from SpUtil and the warehouse id and order id from the
 * intent, creates the three presenters, and wires the buttons. smartRrefresh's refresh listener
 * requests the details. ThinsDetailsCall fills the header by order type and then by status,
 * decides whether the button row shows, and stores kucunid and status, which the button handlers
 * read later. A successful approve or reject closes the screen, while a successful pickup starts
 * another refresh.
 */
package com.galroto.Server.ui.activity;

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
import com.galroto.Server.ui.adapter.PileDetailseAdapter;
import com.galroto.Server.ui.presenter.DiaoboPresenter;
import com.galroto.Server.ui.presenter.QuhuoPresenter;
import com.galroto.Server.ui.presenter.ThinsDetailsPresenter;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

public class PileDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_applys_time)
    TextView tvApplysTime;
    @BindView(R.id.tv_kucun_id)
    TextView tvKucunId;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.tv_server_id)
    TextView tvServerId;
    @BindView(R.id.thins_recycle)
    RecyclerView thinsRecycle;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.tv_shenpi_name)
    TextView tvShenpiName;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.tv_quhuo_time)
    TextView tvQuhuoTime;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.btn_quhuo)
    Button btnQuhuo;
    @BindView(R.id.tv_warehouse_name1)
    TextView tvWarehouseName1;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rel_btn)
    LinearLayout relBtn;
    private LinearLayoutManager linearLayoutManager;
    private PileDetailseAdapter pileDetailseAdapter;
    private String id;
    private ThinsDetailsPresenter thinsDetailsPresenter;
    private String staffName;
    private String staffid;
    /**
     * Defaults to 1 when the extra is missing. It is compared as text with the response's estate
     * id to tell whether the user's own warehouse started the order.
     */
    private int cangkuid;
    private DiaoboPresenter diaoboPresenter;
    /**
     * Taken from the response's id, not the intent. It stays null until the first successful load,
     * and both buttons send it.
     */
    private String kucunid;
    /**
     * Status of the last loaded response. It stays 0 until data arrives, and the pickup button's
     * action depends on it.
     */
    private int status;
    private QuhuoPresenter quhuoPresenter;
    private String auditName;
    private String nickName;
    private String auditTimeText;
    /**
     * Read from the same "staffName" key as staffName. The pickup request sends this copy, and the
     * approve and reject requests send the other.
     */
    private String staffName1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pile_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("采购订单");


        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        thinsRecycle.setLayoutManager(linearLayoutManager);
        pileDetailseAdapter = new PileDetailseAdapter(this);
        thinsRecycle.setAdapter(pileDetailseAdapter);

    }

    @Override
    protected void initData() {
        staffid = SpUtil.getString("id");
        staffName1 = SpUtil.getString("staffName");
        Intent intent = getIntent();
        // Example: with cangkuid 12 and an estate id of "12" in the response, the user is on the
        // initiating side and the buttons stay hidden for pending orders.
        cangkuid = intent.getIntExtra("cangkuid", 1);

        id = intent.getStringExtra("orderId");
        // Order id from the intent; the refresh listener sends this to the details request.
        thinsDetailsPresenter = new ThinsDetailsPresenter(new ThinsDetailsCall());

        smartRrefresh();
        staffName = SpUtil.getString("staffName");

        //同意拒绝
        diaoboPresenter = new DiaoboPresenter(new DiaoboCall());
        //取货
        quhuoPresenter = new QuhuoPresenter(new QUhuoCall());

        //申请调拨 拒绝
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject always sends code "8", whatever the loaded status is.
                diaoboPresenter.request(kucunid, staffName, "8");
            }
        });
        btnQuhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 sends approve code "7", status 5 sends pickup, and any other status
                // makes the button do nothing.
                switch (status) {
                    //7同意申请
                    case 0:
                        diaoboPresenter.request(kucunid, staffName, "7");
                        break;
                    // 已通过-》 取货
                    case 5:
                        quhuoPresenter.request(kucunid, staffName1);
                        break;
                }
            }
        });
    }


    /**
     * Each call enables refresh and load-more again, starts an automatic refresh and replaces both
     * listeners. This is why the pickup success handler can call it to reload the order.
     */
    private void smartRrefresh() {
        //刷新加载事件
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.autoRefresh();

        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                thinsDetailsPresenter.request(id);
                // The spinner closes at most 3 s later; a successful response closes it sooner
                // through finishRefresh() in ThinsDetailsCall.
                checkGroupSmart.finishRefresh(3000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more has no data to fetch here; it only ends its animation after 3 s.
                checkGroupSmart.finishLoadMore(3000);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-icon click handler after the superclass has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }


    //采购订单详情
    private class ThinsDetailsCall implements DataCall<BaseBean<ThinsDetailsBean>> {
        @Override
        public void success(BaseBean<ThinsDetailsBean> bean) throws IOException {
            // Only code 200 is handled as data; any other code just shows the server message in a
            // toast.
            if (bean.getCode() == 200) {
                //刷新加载事件
                checkGroupSmart.finishRefresh();

                String estateName;
                //申请日期和库存单号
                ThinsDetailsBean data = bean.getData();

                estateName = data.getEstateName();
                String estateId = data.getEastateId();
                String auditTime = data.getAuditTime();
                String requestName = data.getRequestName();
                String toEstateName = data.getToEstateName();

                // The numeric creation time is passed to DateUtils as text together with the
                // display pattern.
                String time = DateUtils.setTime(String.valueOf(data.getCreateTime()), "yyyy年MM月dd日 HH:mm:ss");
                tvApplysTime.setText("申请时间：" + time);

                kucunid = data.getId();
                // The label shows the order id from the intent, while kucunid keeps the response's
                // own id for the buttons.
                tvKucunId.setText("库存订单号：" + id);

                String orderId = data.getOrderId();

                int type = data.getType();

                //审核人
                auditName = data.getAuditName();
                // The type switch runs before the status switch, so the status switch's visibility
                // choices win. Example: type 4 from another warehouse shows the button row, but
                // status 1 then hides it again.
                switch (type) {
                    case 1:
                        tvTitle.setText("订单需求");
                        relBtn.setVisibility(View.GONE);
                        tvWarehouseName.setText("仓库名称：" + estateName);
                        tvServerId.setText("服务订单号：" + orderId);
                        tvShenpiName.setText("审核人：" + staffName1);
                        break;
                    case 2:
                        tvTitle.setText("入库订单");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvTitle.setText("退库申请");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 4:
                        //管家自己申请 到 除去的地方
                        if (String.valueOf(cangkuid).equals(estateId)) {
                            tvTitle.setText("申请调拨");
                            relBtn.setVisibility(View.GONE);
                            tvWarehouseName.setText("发起仓库：" + estateName);
                            tvWarehouseName1.setText("调拨仓库：" + toEstateName);
                            if (IsNull.isNull(auditName)) {
                                tvShenpiName.setText("");
                            } else {
                                tvShenpiName.setText("审核人：" + auditName);
                            }
                        } else {
                            //调拨管家  调拨管家申请
                            tvTitle.setText("调拨申请");
                            relBtn.setVisibility(View.VISIBLE);
                            tvWarehouseName.setText("仓库名称：" + toEstateName);
                            tvWarehouseName1.setText("调拨至：" + estateName);
                            if (IsNull.isNull(requestName)) {
                                tvShenpiName.setText("");
                            } else {
                                tvShenpiName.setText("申请人：" + requestName);
                            }
                        }
                        break;
                    case 5:
                        tvTitle.setText("采购订单");
                        tvWarehouseName.setText("仓库名称：" + estateName);
                        if (IsNull.isNull(auditTime)) {
                            tvServerId.setText("");
                        } else {
                            // auditTime is already a String, so valueOf passes it through
                            // unchanged.
                            auditTimeText = DateUtils.setTime(String.valueOf(auditTime), "yyyy-MM-dd HH:mm");
                            tvServerId.setText("入库时间：" + auditTimeText);
                        }
                        relBtn.setVisibility(View.GONE);
                        break;
                }

                List<ThinsDetailsBean.ListBean> listBeans = data.getList();
                // Saved for the pickup button handler, which branches on it.
                status = data.getStatus();

                switch (status) {
                    case 0:
                        tvStates.setText("待处理");
                        // Pending orders show buttons only to the side whose warehouse differs
                        // from the estate id, which is the side that can approve or reject.
                        if (String.valueOf(cangkuid).equals(estateId)) {
                            relBtn.setVisibility(View.GONE);
                        } else {
                            relBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        tvStates.setText("审核完成");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvStates.setText("取货完成");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvStates.setText("待退库");
                        // Only the pickup button is hidden, so the row keeps whatever visibility
                        // the type switch gave it and the reject button may still show.
                        btnQuhuo.setVisibility(View.GONE);

                        break;
                    case 4:
                        tvStates.setText("已退库");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 5:
                        tvStates.setText("待取货");
                        // Pickup is offered only to the initiating warehouse, and only for type 4
                        // (transfer). There the button is relabelled, reject is hidden and the
                        // audit time replaces the service order line.
                        if (String.valueOf(cangkuid).equals(estateId)) {
                            //采购订单直接 管家可取货，
                            if (type == 1) {
                                relBtn.setVisibility(View.GONE);
                            } else if (type == 4) {
                                //调拨可取货
                                btnQuhuo.setText("我已取货");
                                String auditTimeText = DateUtils.setTime(String.valueOf(auditTime), "yyyy-MM-dd HH:mm");
                                tvServerId.setText("审核时间：" + auditTimeText);
                                btnNo.setVisibility(View.GONE);
                                relBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            relBtn.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        tvStates.setText("已取货");
                        tvStates.setTextColor(Color.parseColor("#FF13CD70"));
                        // The label changes, but the row is hidden on the next line, so the button
                        // is not shown in this state.
                        btnQuhuo.setText("我要退库");
                        relBtn.setVisibility(View.GONE);
                        break;

                    case 7:
                        tvStates.setText("已完成");
                        // The row is already hidden for every type in this state; the type 4
                        // branch only adds audit time and auditor.
                        relBtn.setVisibility(View.GONE);
                        if (type == 1) {
                            relBtn.setVisibility(View.GONE);
                        } else if (type == 4) {
                            String auditTimeText = DateUtils.setTime(String.valueOf(auditTime), "yyyy-MM-dd HH:mm");
                            tvServerId.setText("审核时间：" + auditTimeText);
                            tvShenpiName.setText("审核人：" + auditName);

                        }

                        break;
                    case 8:
                        tvStates.setText("已拒绝");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 9:
                        tvStates.setText("采购中");
                        relBtn.setVisibility(View.GONE);
                        break;
                    case 10:
                        tvStates.setText("已入库");
                        relBtn.setVisibility(View.GONE);
                        break;
                }
                //取货时间
                long pickTime = data.getPickTime();
                // A pick time of 0 means no pickup is recorded, so the line is hidden rather than
                // showing a formatted zero time.
                if (pickTime == 0) {
                    tvPickTime.setVisibility(View.GONE);
                } else {
                    tvPickTime.setVisibility(View.VISIBLE);
                    String pickTimeText = DateUtils.setTime(String.valueOf(pickTime), "yyyy年MM月dd日 HH:mm:ss");
                    tvPickTime.setText("取货时间：" + pickTimeText);
                }

                //库存
                pileDetailseAdapter.clear();
                pileDetailseAdapter.reset(listBeans);
            } else {
                //失败
                ToastUtil.showCenterToast(bean.getMsg() + "");
            }

        }

        @Override
        public void fail(ApiException e) throws IOException {
            //失败
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    //申请 同意 拒绝
    private class DiaoboCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean bean) throws IOException {
            if (bean.getCode() == 200) {
                //刷新
                smartRrefresh();
                finish();
                ToastUtil.showCenterToast(bean.getMsg() + "");
            } else {
                ToastUtil.showCenterToast(bean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            //失败
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    //进行取货
    private class QUhuoCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean bean) throws IOException {
            if (bean.getCode() == 200) {
                // After a pickup the screen stays open and reloads the order, so the new status
                // and pick time appear.
                smartRrefresh();
                ToastUtil.showCenterToast(bean.getMsg() + "");
            } else {
                ToastUtil.showCenterToast(bean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }
}
