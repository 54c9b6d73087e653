/*
 * Loads one stock order by its "orderId" extra and lets the user submit it for return to the
 * warehouse. initData creates the detail presenter and starts an automatic refresh, whose listener
 * calls ThinsDetailsPresenter.request. ThinsDetailsCall then fills the header texts and stores the
 * item list, the status and the record id in kucunid, and it shows the submit button only for
 * status 3. Pressing the button sends every item with a positive count through
 * ReturnWarehousePresenter2 with the literal "4". On success, ReturnWareCall runs smartRrefresh
 * again so the new status is loaded. The button handler reads list and kucunid from the detail
 * response, so a response must have arrived before it is pressed.
 */
package com.galroto.Server.ui.activity;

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
import com.galroto.Server.bean.Applys2;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.ThinsDetailsBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.PileDetailseAdapter;
import com.galroto.Server.ui.adapter.ReturnStockAdapter;
import com.galroto.Server.ui.presenter.ReturnWarehousePresenter2;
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
import java.util.ArrayList;
import java.util.List;

public class RetrunDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_applys_time)
    TextView tvApplysTime;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.tv_kucun_id)
    TextView tvKucunId;
    @BindView(R.id.tv_server_id)
    TextView tvServerId;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.thins_recycle)
    RecyclerView thinsRecycle;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.btn_quhuo)
    Button btnQuhuo;
    @BindView(R.id.tv_shenpi_name)
    TextView tvShenpiName;
    @BindView(R.id.tv_quhuo_time)
    TextView tvQuhuoTime;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    /**
     * Item adapter for the recycler; a successful detail response clears it and refills it each
     * time.
     */
    private ReturnStockAdapter returnStockAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ThinsDetailsPresenter thinsDetailsPresenter;
    /**
     * Order id from the intent; every detail request sends it, and it is also shown as the stock
     * order number.
     */
    private String id;
    private String eastateId;
    private String staffName;
    /**
     * Status code from the last detail response; the adapter receives it together with the items.
     */
    private int status;
    /**
     * Items of the last loaded order; null until the first successful detail response.
     */
    private List<ThinsDetailsBean.ListBean> list;
    private ReturnWarehousePresenter2 returnWarehousePresenter;
    /**
     * Record id taken from the detail response; the return request sends this value, not the
     * intent's order id.
     */
    private String kucunid;
    private String nickName;
    private PileDetailseAdapter pileDetailseAdapter;
    private Applys2 applys2;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("退库申请");
        // A vertical layout manager lists the order's items top to bottom.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        thinsRecycle.setLayoutManager(linearLayoutManager);
        returnStockAdapter = new ReturnStockAdapter(this);
        thinsRecycle.setAdapter(returnStockAdapter);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("orderId");
        // The presenter is created before smartRrefresh so the refresh listener can use it when
        // the refresh fires.
        thinsDetailsPresenter = new ThinsDetailsPresenter(new ThinsDetailsCall());
        smartRrefresh();
        // Name stored in preferences; it is shown as the fallback approver and passed as the
        // requester in the return call.
        staffName = SpUtil.getString("staffName");
        returnWarehousePresenter = new ReturnWarehousePresenter2(new ReturnWareCall());
        //退库申请
        btnQuhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Applys2 is built on each press, so items from an earlier press are not
                // carried over.
                applys2 = new Applys2();
                ArrayList<ThinsDetailsBean.ListBean> returnList = new ArrayList<>();
                for (ThinsDetailsBean.ListBean listBean : list) {
                    // Items with a count of zero or less are left out, and each kept item gets
                    // otherNum equal to num; for example, num 2 is sent as otherNum 2. These are
                    // the same objects held in list, so the value stays on them.
                    if (listBean.getNum() > 0) {
                        listBean.setOtherNum(listBean.getNum());
                        returnList.add(listBean);
                    }
                }
                applys2.setList4(returnList);
                // String.valueOf turns a null kucunid into the text "null" instead of throwing.
                returnWarehousePresenter.request(String.valueOf(kucunid), "4", staffName, applys2);
            }
        });
    }

    /**
     * Turns on pull and load gestures and starts a refresh. Calling it again replaces both
     * listeners and starts another refresh.
     */
    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.autoRefresh();

        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull reloads the whole order. finishRefresh(3000) closes the indicator
                // after three seconds even without a response, and a 200 response closes it sooner
                // through ThinsDetailsCall.
                thinsDetailsPresenter.request(id);
                checkGroupSmart.finishRefresh(3000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No paging is done; the footer simply closes after three seconds.
                checkGroupSmart.finishLoadMore(3000);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrun_details;
    }


    /**
     * Handles the detail response. A code other than 200, or a failed request, only shows a toast
     * and leaves the earlier content and list in place.
     */
    private class ThinsDetailsCall implements DataCall<BaseBean<ThinsDetailsBean>> {
        @Override
        public void success(BaseBean<ThinsDetailsBean> thinsDetailsBeanBaseBean) throws IOException {
            if (thinsDetailsBeanBaseBean.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                ThinsDetailsBean thinsDetailsBean = thinsDetailsBeanBaseBean.getData();
                String estateName = thinsDetailsBean.getEstateName();
                eastateId = thinsDetailsBean.getEastateId();
                tvWarehouseName.setText("仓库名称：" + estateName);
                // createTime and pickTime are turned into strings so DateUtils.setTime can format
                // them as year, month, day and hour:minute:second.
                String time = String.valueOf(thinsDetailsBean.getCreateTime());
                String applyTime = DateUtils.setTime(time, "yyyy年MM月dd日 HH:mm:ss");
                tvApplysTime.setText("申请时间：" + applyTime);
                kucunid = thinsDetailsBean.getId();
                tvKucunId.setText("库存订单号：" + id);
                String orderId = thinsDetailsBean.getOrderId();
                int type = thinsDetailsBean.getType();
                String auditName = thinsDetailsBean.getAuditName();
                // If no approver is on record, the current user's stored name is shown in its
                // place.
                if (IsNull.isNull(auditName)) {
                    tvShenpiName.setText("审批人:" + staffName);
                } else {
                    tvShenpiName.setText("审批人:" + auditName);
                }

                long pickTime = thinsDetailsBean.getPickTime();
                // A pickTime of 0 means no pick time is recorded, so that row is hidden.
                if (pickTime == 0){
                    tvPickTime.setVisibility(View.GONE);
                }else {
                    tvPickTime.setVisibility(View.VISIBLE);
                    String times = String.valueOf(pickTime);
                    String pickTimeText = DateUtils.setTime(times, "yyyy年MM月dd日 HH:mm:ss");
                    tvPickTime.setText("取货时间：" + pickTimeText);

                }
                // Type 1 orders show their service order number; every other type shows the
                // formatted create time in that row.
                if (type == 1) {
                    tvServerId.setText("服务订单号：" + orderId);
                } else {
                    tvServerId.setText("退库申请时间：" + applyTime);
                }
                list = thinsDetailsBean.getList();
                status = thinsDetailsBean.getStatus();
                // Only status 3 shows the return button. Status 6 relabels the button and
                // recolours the state text but does not change the button's visibility. Codes
                // outside 0 to 11 leave both the state text and the button as they were.
                switch (status) {
                    case 0:
                        //订单创建
                        tvStates.setText("订单创建");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 1:
                        //审核完成
                        tvStates.setText("审核完成");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 2:
                        //取货完成
                        tvStates.setText("取货完成");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvStates.setText("待退库");
                        btnQuhuo.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        //已退库
                        tvStates.setText("已退库");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 5:
                        tvStates.setText("待取货");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 6:
                        //已取货
                        tvStates.setText("已取货");
                        tvStates.setTextColor(Color.parseColor("#FF13CD70"));
                        btnQuhuo.setText("审核通过");
                        break;
                    case 7:
                        //已完成
                        tvStates.setText("已完成");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 8:
                        //已拒绝
                        tvStates.setText("已拒绝");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 9:
                        //采购中
                        tvStates.setText("采购中");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 10:
                        //已入库
                        tvStates.setText("已入库");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                    case 11:
                        //待领回
                        tvStates.setText("待领回");
                        btnQuhuo.setVisibility(View.GONE);
                        break;
                }
                // The adapter is emptied and then handed the new items along with the current
                // status.
                returnStockAdapter.clear();
                returnStockAdapter.reset(list, status);

                returnStockAdapter.setonItemclicked(new ReturnStockAdapter.onItemclicked() {
                    @Override
                    public void onitemssuccess(ThinsDetailsBean.ListBean info, int position, int total) {
                    }
                });
            } else {
                ToastUtil.showCenterToast("" + thinsDetailsBeanBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException apiExceptionj) throws IOException {
            ToastUtil.showCenterToast("" + apiExceptionj.getMessage());
        }
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }



/**
 * Handles the result of the return request. A 200 code reloads the order so the new status and
 * button state appear; other codes and failures only show the message in a toast.
 */
private class ReturnWareCall implements DataCall<BaseBean> {

    @Override
    public void success(BaseBean baseBean) throws IOException {
        if (baseBean.getCode() == 200) {
            smartRrefresh();
            ToastUtil.showCenterToast("审核成功");
        } else {
            ToastUtil.showCenterToast("" + baseBean.getMsg());
        }
    }

    @Override
    public void fail(ApiException apiExceptionj) throws IOException {
        ToastUtil.showCenterToast("" + apiExceptionj.getMessage());
    }
}
}
