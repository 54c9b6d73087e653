/*
 * Lets a user edit the repair result of one work order, whose id comes from the launching intent.
 * It loads the order, then fills the fee labels, the materials list, the result form and the
 * status checkboxes. Picker dialogs report choices back through EventBus messages. Saving sends
 * the form together with the order's audit state; role 4 goes through an opinion dialog first. The
 * materials popup fetches the user's stock, merges the order's materials into it, totals the
 * quantities picked and sends the chosen plan. A successful plan reloads the order, and saving or
 * opening the plan does nothing until a load has succeeded.
 */
package com.galroto.Server.ui.activity.auditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.AuditDetailsBody;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.ChangePilesBody;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.bean.RepairReslutBean;
import com.galroto.Server.bean.RepairResultBody;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.WaterPay;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.activity.ApplyPartsActivity;
import com.galroto.Server.ui.adapter.AuditStcokListAdapter;
import com.galroto.Server.ui.adapter.StockplanAdapter;
import com.galroto.Server.ui.fragment.ShowBottomDialogFragment;
import com.galroto.Server.ui.presenter.AuditDetailsPresenter;
import com.galroto.Server.ui.presenter.MyPliesPresenter;
import com.galroto.Server.ui.presenter.ReplaceStockPresenter;
import com.galroto.Server.ui.presenter.UpAuditDetailsPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.SsbUtils;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;
import com.galroto.Server.util.view.DialogBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改维修信息
 */
public class UpRepairResultsActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * List inside the materials popup; a new one is inflated and assigned each time the popup
     * opens.
     */
    private RecyclerView mRcycle;
    @BindView(R.id.tv_rengong_price)
    TextView tvRengongPrice;
    @BindView(R.id.tv_other_price)
    TextView tvOtherPrice;
    @BindView(R.id.tv_heji_price)
    TextView tvHejiPrice;
    @BindView(R.id.tv_price_remarke)
    TextView tvPriceRemarke;
    @BindView(R.id.mTvQuality)
    TextView mTvQuality;
    @BindView(R.id.mTvCloseCount)
    EditText mTvCloseCount;
    @BindView(R.id.mTvInfo)
    EditText mTvInfo;
    @BindView(R.id.mTVResult)
    EditText mTVResult;
    @BindView(R.id.mTvRemark)
    EditText mTvRemark;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    @BindView(R.id.mCheckClose)
    CheckBox mCheckClose;
    @BindView(R.id.mCheckStopWater)
    CheckBox mCheckStopWater;
    @BindView(R.id.mCheckWater)
    CheckBox mCheckWater;
    @BindView(R.id.mTvJoinPeoples)
    TextView mTvJoinPeoples;
    /**
     * Order id from the intent; used to load the order, save the result, replace stock and start
     * the parts request.
     */
    private String id;
    /**
     * Staff names from the loaded result, joined with ";" for display.
     */
    private List<String> mStaffNmae = new ArrayList<>();
    private AuditDetailsPresenter auditDetailsPresenter;
    private OrderDetailsBean orderDetailsBean;
    /**
     * Id of the repair result record; it stays 0 when the loaded order has no repair result.
     */
    private int resultsId;
    private AuditStcokListAdapter auditStcokListAdapter;
    @BindView(R.id.btn_update_stock)
    RelativeLayout btnUpdateStock;

    private ImageView ivDismiss;
    private Button btnShenqing, btnSend;
    private PopupWindow popupWindow;

    private StockplanAdapter stockplanAdapter;

    /**
     * The three picker ids start at 0, come from the loaded result or from picker events, and are
     * sent unchanged on save.
     */
    private int mQualityId = 0;
    private int mCaliberId = 0;
    private int mHaveMechanicalId = 0;
    private UpAuditDetailsPresenter upAuditDetailsPresenter;

    /**
     * Comma-free id string for the joined staff, taken from the loaded result or from a "joinuser"
     * event's getIds().
     */
    private String mJoinUserId = "";
    private TextView tvPrice, tvrengong;
    private MyPliesPresenter myPliesPresenter;
    /**
     * Order id taken from the repair result record, kept apart from the intent id in the field id.
     */
    private String orderId;

    private List<String> mStatus = new ArrayList<String>();//维修状态，"1"、"2"、"3"对应三个复选框
    private ReplaceStockPresenter replaceStockPresenter;
    /**
     * Copy of the order's material lines from the last successful load, merged into the stock list
     * when the popup's stock arrives.
     */
    private List<OrderDetailsBean.ListBean> listBeans = new ArrayList<>();
    private String auditPlatform = "2";//审核平台，按角色设置
    /**
     * Replaced by each stock response; the adapter displays it, and pricing and the confirmed plan
     * read each item's num from it.
     */
    private List<StockBean> stockBeanList;
    List<OrderDetailsBean.ListBean> list = new ArrayList<>();//备货清单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_repair_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改维修信息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpRepairResultsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyList.setLayoutManager(linearLayoutManager);
        auditStcokListAdapter = new AuditStcokListAdapter(UpRepairResultsActivity.this);
        recyList.setAdapter(auditStcokListAdapter);
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

        id = getIntent().getStringExtra("id");
        // Role 4 audits on platform "2" and role 2 on platform "3"; any other role keeps the
        // default "2".
        if (SpUtil.getInt("role") == 4) {//审核角色
            auditPlatform = "2";
        } else if (SpUtil.getInt("role") == 2) {
            auditPlatform = "3";
        }
        // The presenters must exist before requestNet, which uses auditDetailsPresenter straight
        // away.
        auditDetailsPresenter = new AuditDetailsPresenter(new AuditDetailsCall());//加载订单详情
        upAuditDetailsPresenter = new UpAuditDetailsPresenter(new UpAuditDetailsCall());//保存信息
        myPliesPresenter = new MyPliesPresenter(new MyPliesCall());
        replaceStockPresenter = new ReplaceStockPresenter(new ReplaceStockCall());
        requestNet();

        // The three listeners keep mStatus in step with the boxes, so codes appear in the order
        // they were ticked: ticking the third box and then the first gives ["3","1"], which is
        // saved as "3,1". Unticking removes that code's first occurrence.
        mCheckClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mStatus.add("1");
                } else {
                    mStatus.remove("1");
                }

            }
        });
        mCheckStopWater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mStatus.add("2");
                } else {
                    mStatus.remove("2");
                }
            }
        });
        mCheckWater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mStatus.add("3");
                } else {
                    mStatus.remove("3");
                }
            }
        });
    }

    private void requestNet() {
        // The loading indicator shown here is dismissed in AuditDetailsCall.success, whatever the
        // response code.
        auditDetailsPresenter.request(id);
        XUtil.showLoading(this, "加载中...");
    }


    /**
     * Needs orderDetailsBean to be set, so it runs only from a successful load.
     */
    private void refrshView() {
        // This local list hides the field of the same name; only the adapter receives it.
        List<OrderDetailsBean.ListBean> list = orderDetailsBean.getList();//维修材料
        auditStcokListAdapter.clear();
        auditStcokListAdapter.reset(list);
        OrderDetailsBean.WaterPayBean waterPay = orderDetailsBean.getWaterPay();//其他费用
        if (waterPay != null) {
            // The labour line displays getOtherAmount() and the other-fee line displays
            // getRepairAmount().
            double repairAmount = waterPay.getOtherAmount();//工时费
            double otherAmount = waterPay.getRepairAmount();//其他费用
            double amount = waterPay.getAmount();
            String remark = waterPay.getRemark();
            tvRengongPrice.setText("人工费：¥" + repairAmount);
            tvOtherPrice.setText("其他费用：¥" + otherAmount);
            tvPriceRemarke.setText(remark != null ? "备注：" + remark : "备注：");
            // The total is the order's getAmount() as sent by the server, not the sum of the two
            // fee lines.
            SpannableStringBuilder builder = SsbUtils.getBuilder(UpRepairResultsActivity.this, "合计：").append("¥" + String.valueOf(amount)).setForegroundColor(R.color.auditor_nopass).build();
            tvHejiPrice.setText(builder);
        } else {
            // With no fee record, both fees and the total display as 0.0 and the remark is left
            // blank.
            tvRengongPrice.setText("人工费：¥" + 0.0);
            tvOtherPrice.setText("其他费用：¥" + 0.0);
            tvPriceRemarke.setText("备注：");
            SpannableStringBuilder builder = SsbUtils.getBuilder(UpRepairResultsActivity.this, "合计：").append("¥0.0").setForegroundColor(R.color.auditor_nopass).build();
            tvHejiPrice.setText(builder);
        }

        RepairReslutBean repairResults = orderDetailsBean.getRepairResults();//维修结果
        // Without a repair result the form keeps whatever it showed before, and the ids keep their
        // earlier values (0 on a first load).
        if (!IsNull.isNull(repairResults)) {

            resultsId =  repairResults.getId();
            mCaliberId = repairResults.getCaliber();
            mTvCaliber.setText(repairResults.getCaliberName() == null ? "" : "" + repairResults.getCaliberName());
            mQualityId = repairResults.getMaterial();
            mTvQuality.setText(repairResults.getMaterialName() == null ? "" : "" + repairResults.getMaterialName());
            mHaveMechanicalId = repairResults.getMachine();
            // The machine field displays the raw machine id as a number and is left blank when it
            // is 0.
            mTvHaveMechanical.setText(repairResults.getMachine() == 0 ? "" : "" + repairResults.getMachine());
            // The gate count is blank both when it is null and when it is "0", so a saved "0"
            // comes back as an empty string.
            mTvCloseCount.setText(repairResults.getGateNum() == null || repairResults.getGateNum().equals("0") ? "" : repairResults.getGateNum() );
            mJoinUserId = repairResults.getStaffIds();
            orderId = repairResults.getOrderId();
            mTvWaterCount.setText(repairResults.getWaterLoss() == null ? "" : repairResults.getWaterLoss());
            mTvWaterRange.setText(repairResults.getWaterRange() == null ? "" : repairResults.getWaterRange());
            mTvInfo.setText(repairResults.getReason() == null ? "" : repairResults.getReason());
            mTVResult.setText(repairResults.getResults() == null ? "" : repairResults.getResults());
            mTvRemark.setText(repairResults.getRemark() == null ? "" : repairResults.getRemark());//备注
            mStaffNmae.clear();
            if (repairResults.getStaffs() != null) {
                for (int i = 0; i < repairResults.getStaffs().size(); i++) {
                    mStaffNmae.add(repairResults.getStaffs().get(i).getStaffName());
                }
            }
            String staffNames = TextUtils.join(";", mStaffNmae);
            mTvJoinPeoples.setText(staffNames);


            // Splits the stored codes on commas, so "1,3" ticks the first and third boxes. Unknown
            // codes match no case and are ignored. Each tick fires the listener above, which puts
            // the code into mStatus. A ticked box is not ticked again on reload, so no code is
            // added twice. Boxes are never unticked here.
            String[] statusArr = repairResults.getRepairStatus().split("[,]", 0);
            for (String value : statusArr) {
                switch (value) {
                    case "1":
                    {
                        mCheckClose.setChecked(true);
                    }
                    break;
                    case "2":
                        mCheckStopWater.setChecked(true);
                        break;
                    case "3":
                        mCheckWater.setChecked(true);
                        break;
                }
            }
        }
    }

    @BindView(R.id.mTvCaliber)
    TextView mTvCaliber;
    @BindView(R.id.mTvHaveMechanical)
    TextView mTvHaveMechanical;
    @BindView(R.id.mTvWaterCount)
    EditText mTvWaterCount;/*流失水量*/
    @BindView(R.id.mTvWaterRange)
    EditText mTvWaterRange;/*水体浸染范围*/

    @OnClick({R.id.mTvQuality, R.id.mTvCaliber, R.id.mTvHaveMechanical,
            R.id.mTvJoinPeoples, R.id.mTvComit, R.id.iv_title_back, R.id.btn_update_stock
    })
    public void onViewClicked(View view) {
        // Each picker is told which list to show by its "type" argument (6 quality, 5 caliber, 7
        // mechanical, 8 staff). The field's text and id change only when onGetMessageSticky
        // receives the matching tag.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_update_stock:
                // The plan merges and prices the loaded order's parts, so it waits for a load.
                if (orderDetailsBean == null) {
                    break;
                }
                getPopuwindowselect();
                break;
            case R.id.mTvQuality:
                ShowBottomDialogFragment qualityFragment = new ShowBottomDialogFragment(UpRepairResultsActivity.this);
                Bundle qualityBundle = new Bundle();
                qualityBundle.putInt("type", 6);
                qualityFragment.setArguments(qualityBundle);
                qualityFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvCaliber:
                ShowBottomDialogFragment caliberFragment = new ShowBottomDialogFragment(UpRepairResultsActivity.this);
                Bundle caliberBundle = new Bundle();
                caliberBundle.putInt("type", 5);
                caliberFragment.setArguments(caliberBundle);
                caliberFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvHaveMechanical:
                ShowBottomDialogFragment mechanicalFragment = new ShowBottomDialogFragment(UpRepairResultsActivity.this);
                Bundle mechanicalBundle = new Bundle();
                mechanicalBundle.putInt("type", 7);
                mechanicalFragment.setArguments(mechanicalBundle);
                mechanicalFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvJoinPeoples:
                ShowBottomDialogFragment joinUserFragment = new ShowBottomDialogFragment(UpRepairResultsActivity.this);
                Bundle joinUserBundle = new Bundle();
                joinUserBundle.putInt("type", 8);
                // The staff picker also gets the order id, read again from the intent.
                joinUserBundle.putString("id", getIntent().getStringExtra("id"));
                joinUserFragment.setArguments(joinUserBundle);
                joinUserFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvComit:
                // Saving sends the loaded order's state with the form, so it waits for a load.
                if (orderDetailsBean == null) {
                    break;
                }
                // Role 4 must give an audit opinion before the same data is sent; every other role
                // saves directly.
                if (SpUtil.getInt("role") == 4) {//审核角色,点击弹出审核意见选择对话框
                    showAuditOpinionDialog();
                } else {
                    requestUpdateDetails();
                }

                break;

        }
    }


    /**
     * Sends the edited repair result together with the order's current audit state, so the save
     * button calls it only once orderDetailsBean is loaded. A successful save closes the screen.
     */
    private void requestUpdateDetails() {
        RepairResultBody repairResultBody = new RepairResultBody();
        repairResultBody.setId(resultsId);
        repairResultBody.setCaliber(mCaliberId);
        repairResultBody.setMaterial(mQualityId);
        // Status codes are joined in the order they are held in mStatus, for example "1,3"; with
        // no box ticked, an empty string is sent.
        repairResultBody.setRepairStatus(TextUtils.join(",", mStatus));
        repairResultBody.setMachine(mHaveMechanicalId);
        repairResultBody.setGateNum(mTvCloseCount.getText().toString().trim());
        repairResultBody.setStaffIds(mJoinUserId);
        repairResultBody.setWaterLoss(mTvWaterCount.getText().toString().trim());
        repairResultBody.setWaterRange(mTvWaterRange.getText().toString().trim());
        repairResultBody.setReason(mTvInfo.getText().toString().trim());
        repairResultBody.setResults(mTVResult.getText().toString().trim());
        repairResultBody.setRemark(mTvRemark.getText().toString().trim());
        repairResultBody.setOrderId(orderId);

        AuditDetailsBody auditDetailsBody = new AuditDetailsBody();
        auditDetailsBody.setId(id);
        // The audit state is copied unchanged from the loaded order; only the repair result fields
        // carry the edits.
        auditDetailsBody.setAuditState(orderDetailsBean.getAuditState());
        auditDetailsBody.setUpdateId(SpUtil.getString("id"));
        auditDetailsBody.setAuditPlatform(auditPlatform);
        auditDetailsBody.setRepairResultBody(repairResultBody);
        upAuditDetailsPresenter.request(auditDetailsBody);
    }

    /**
     * 修改材料
     */
    private void getPopuwindowselect() {

        // The stock request goes out before the popup is built. MyPliesCall later writes to
        // tvrengong, stockplanAdapter and btnSend, so it fills the views created by this call.
        myPliesPresenter.request(SpUtil.getString("id"));
        View popupWindow_view = View
                .inflate(UpRepairResultsActivity.this, R.layout.popwindow_select, null);
        ivDismiss = popupWindow_view.findViewById(R.id.iv_dismiss);
        btnShenqing = popupWindow_view.findViewById(R.id.btn_shenqing);
        btnSend = popupWindow_view.findViewById(R.id.btn_send);
        mRcycle = popupWindow_view.findViewById(R.id.recycle_stocklist);
        tvPrice = popupWindow_view.findViewById(R.id.tv_price);
        tvrengong = popupWindow_view.findViewById(R.id.tv_rengong);

        tvPrice.setText("¥0.00");
        btnSend.setText("确认方案");

        // The parts-request button is hidden for role 4 and shown for role 2; other roles keep the
        // layout's default.
        if (SpUtil.getInt("role") == 4) {
            btnShenqing.setVisibility(View.GONE);
        } else if (SpUtil.getInt("role") == 2) {
            btnShenqing.setVisibility(View.VISIBLE);
        }


        // The popup is created focusable. It sits at the bottom right with a 10px offset, and the
        // activity window is dimmed to half while it is open.
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpRepairResultsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcycle.setLayoutManager(linearLayoutManager);
        stockplanAdapter = new StockplanAdapter(UpRepairResultsActivity.this);
        mRcycle.setAdapter(stockplanAdapter);
        //申请备货
        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpRepairResultsActivity.this, ApplyPartsActivity.class);
                // The parts request screen receives this order's id under the key "orderid".
                intent.putExtra("orderid", id);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        //关闭popupWindow
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Every way of closing the popup, including confirming the plan, restores the window to
        // full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Sets both the dim amount and the alpha of the activity window to the same value: 0.5f while
     * the popup is open, 1f when it closes. FLAG_DIM_BEHIND is added here and is never cleared.
     */
    void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = alpha;
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * 询问是否需要添加其他费用
     *
     * @param stockBeans  备货清单
     */
    private void showIsPrice(ArrayList<StockBean> stockBeans) {
        // Both answers lead to replaceStockPresenter. "否" sends the plan at once with an extra fee
        // of "0.0" and an empty remark, while "是" opens showdialog to enter the fee.
        DialogBuilder builder = new DialogBuilder(this);
        builder.title("温馨提示")
                .message("是否需要添加其他费用")
                .sureText("是")
                .cancelText("否")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WaterPay waterPay = new WaterPay();
                        waterPay.setRepairAmount("0.0");
                        waterPay.setRemark("");
                        ChangePilesBody changePilePayBody = new ChangePilesBody();
                        changePilePayBody.setList3(stockBeans);
                        changePilePayBody.setWaterPay(waterPay);
                        replaceStockPresenter.request(id, SpUtil.getString("id"),changePilePayBody);
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showdialog(stockBeans);
                    }
                })
                .build()
                .show();
    }

    /**
     * 显示其他价格页面
     */
    private void showdialog(ArrayList<StockBean> stockBeans) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rengongfei, null);

        TextView tvPrice = view.findViewById(R.id.tv_weixiu);
        // The order's current amount is displayed for reference; it is not sent with the plan.
        tvPrice.setText("¥" + orderDetailsBean.getAmount());
        EditText editPrice = view.findViewById(R.id.edit_price);
        EditText editMsg = view.findViewById(R.id.edit_msg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvQueding = view.findViewById(R.id.tv_queding);

        Dialog dialog = new DialogBuilder(this, R.style.MyDialog, view).build();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty fee keeps the dialog open with a toast, while the remark may be empty.
                // The fee is sent as the trimmed text, without parsing it.
                if (IsNull.isNull(editPrice.getText().toString().trim())) {
                    ToastUtil.showCenterToast("请输入其他费用");
                } else {
                    WaterPay waterPay = new WaterPay();
                    waterPay.setRepairAmount(editPrice.getText().toString().trim());
                    waterPay.setRemark(editMsg.getText().toString().trim());

                    ChangePilesBody changePilePayBody = new ChangePilesBody();
                    changePilePayBody.setWaterPay(waterPay);
                    changePilePayBody.setList3(stockBeans);
                    LogUtil.e(changePilePayBody.toString());
                    replaceStockPresenter.request(id, SpUtil.getString("id"),changePilePayBody);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 审核意见选择对话框
     */
    private void showAuditOpinionDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_auditopinion_view1, null);
        // The reject button only closes the dialog; nothing is sent and the screen stays open.
        Button cancel = view.findViewById(R.id.btn_nopass);//驳回
        Button btn_pass = view.findViewById(R.id.btn_pass);//审核通过
        EditText editText = view.findViewById(R.id.edit_opinion);//审核意见
        Dialog show = new DialogBuilder(UpRepairResultsActivity.this, R.style.MyDialog, view).build();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });


        btn_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the same repair body as requestUpdateDetails, and also adds the typed
                // opinion. The opinion may be empty, and the audit state is again copied from the
                // loaded order.
                RepairResultBody repairResultBody = new RepairResultBody();
                repairResultBody.setId(resultsId);
                repairResultBody.setCaliber(mCaliberId);
                repairResultBody.setMaterial(mQualityId);
                repairResultBody.setRepairStatus(TextUtils.join(",", mStatus));
                repairResultBody.setMachine(mHaveMechanicalId);
                repairResultBody.setGateNum(mTvCloseCount.getText().toString().trim());
                repairResultBody.setStaffIds(mJoinUserId);
                repairResultBody.setWaterLoss(mTvWaterCount.getText().toString().trim());
                repairResultBody.setWaterRange(mTvWaterRange.getText().toString().trim());
                repairResultBody.setReason(mTvInfo.getText().toString().trim());
                repairResultBody.setResults(mTVResult.getText().toString().trim());
                repairResultBody.setRemark(mTvRemark.getText().toString().trim());
                repairResultBody.setOrderId(orderId);

                AuditDetailsBody auditDetailsBody = new AuditDetailsBody();
                auditDetailsBody.setId(id);
                auditDetailsBody.setAuditOpinion(editText.getText().toString().trim());
                auditDetailsBody.setAuditState(orderDetailsBean.getAuditState());
                auditDetailsBody.setUpdateId(SpUtil.getString("id"));
                auditDetailsBody.setAuditPlatform(auditPlatform);
                auditDetailsBody.setRepairResultBody(repairResultBody);
                upAuditDetailsPresenter.request(auditDetailsBody);
                show.dismiss();
            }
        });
        show.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread, so it can change views directly. The msg tag selects which field
     * and id to update, and any other tag is ignored. The staff choice reads the string getIds(),
     * while the others read the int getId().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity msg) {
        if (msg.getMsg().equals("quality")) {
            this.mTvQuality.setText(msg.getContent());
            mQualityId = msg.getId();
        } else if (msg.getMsg().equals("caliber")) {
            this.mTvCaliber.setText(msg.getContent());
            mCaliberId = msg.getId();
        } else if (msg.getMsg().equals("HaveMechanical")) {
            this.mTvHaveMechanical.setText(msg.getContent());
            mHaveMechanicalId = msg.getId();
        } else if (msg.getMsg().equals("joinuser")) {
            this.mTvJoinPeoples.setText(msg.getContent());
            mJoinUserId = msg.getIds();
        }
    }

    /**
     * Loads the order. On code 200 it refreshes the view and keeps a copy of the material list,
     * which later merges with stock. A failed request shows its error; the presenter closes the
     * loading indicator.
     */
    private class AuditDetailsCall implements DataCall<BaseBean<OrderDetailsBean>> {

        @Override
        public void success(BaseBean<OrderDetailsBean> data) throws IOException {
            // The indicator is closed for every response code, not only for 200.
            XUtil.dismissLoading();
            if (data.getCode() == 200) {
                orderDetailsBean = data.getData();
                refrshView();
                // The material copy is refreshed on each load, so the next stock merge uses the
                // latest order lines.
                listBeans.clear();
                listBeans.addAll(orderDetailsBean.getList());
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
     * A code-200 save closes the screen. Any other code, or a failure, shows the message and
     * leaves the form as it is, so the user can send it again.
     */
    private class UpAuditDetailsCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                finish();
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }

        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    private double timePrice;
    /**
     * Handles the user's stock list. It merges the order's material lines into that list, wires
     * the per-item totals and attaches the confirm handler. Each response replaces stockBeanList
     * entirely.
     */
    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {
        @Override
        public void success(BaseBean<List<StockBean>> data) throws IOException {
            if (data.getCode() == 200) {
                stockBeanList = new ArrayList<>();
                stockBeanList = data.getData();//获取库存

                // The labour total and the adapter are reset before refilling, so an open popup
                // does not show totals from an earlier plan.
                tvrengong.setText("¥0.0");
                stockplanAdapter.clear();

                ArrayList<StockBean> beans = new ArrayList<>();

                // With an empty stock response nothing is listed and no item listener is set, but
                // the confirm button is still wired below.
                if (!IsNull.isNull(stockBeanList)) {
                    for (StockBean stock : stockBeanList) {
                        for (OrderDetailsBean.ListBean listBean : listBeans) {
                            // A material whose code matches a stock identifier adds its quantity
                            // to that item: stock "A" with quantity 3 plus an order line "A" of 2
                            // gives 5.
                            if (stock.getIdentifier().equals(listBean.getStockCode())) { // 获取备货清单材料
                                stock.setQuantity(stock.getQuantity() + (listBean.getStockNum()));
                            } else {

                                System.out.println("==========" + listBean.getStockName());
                                StockBean stockBean = new StockBean();
                                stockBean.setId(listBean.getId());
                                stockBean.setName(listBean.getStockName());
                                stockBean.setBelong(listBean.getBelong());
                                stockBean.setType(listBean.getType());
                                stockBean.setImg(listBean.getImg());
                                stockBean.setQuantity(listBean.getStockNum());
                                stockBean.setStaffId(listBean.getStaffId());
                                stockBean.setIdentifier(listBean.getStockCode());

                                beans.add(stockBean);
                            }
                        }
                    }
                    System.out.println("=======" + new Gson().toJson(removeStock(beans)));
                    ArrayList<StockBean> stockBeanss = new ArrayList<>();
                    List<StockBean> stockBeanLists = removeStock(beans);

                    // 把库存中没有的备货清单材料追加到库存列表
                    for (int j = 0; j < stockBeanLists.size(); j++) {
                        StockBean orderStock = stockBeanLists.get(j);
                        boolean isFlag = false;
                        for (int k = 0; k < stockBeanList.size(); k++) {
                            if (orderStock.getIdentifier().equals(stockBeanList.get(k).getIdentifier())) {
                                isFlag = true;
                            }
                        }
                        if (!isFlag) {
                            orderStock.setQuantity(stockBeanLists.get(j).getQuantity());
                            stockBeanList.add(stockBeanLists.get(j));
                        }


                    }
                    timePrice = stockBeanList.get(0).getTimePrice();
                    stockplanAdapter.reset(stockBeanList);
                    list.clear();


                    // The callback ignores its arguments and recomputes over the whole list from
                    // each item's num. The total is the sum of (price + timePrice) × num, and the
                    // labour total is the sum of timePrice × num. For example, price 12.5,
                    // timePrice 3 and num 2 give a total of 31.0 and labour of 6.0.
                    stockplanAdapter.setonItemclicked(new StockplanAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(StockBean stockBeanitem, int itempositon, int itenums) {//StockBean stockBeanitem 是库存清单对象
                            double storagePrice = 0;
                            double labortPrice = 0;
                            for (StockBean stockBean : stockBeanList) {
                                double price = stockBean.getPrice();//配件费
                                int num = stockBean.getNum();
                                double rengongfei = stockBean.getTimePrice();
                                double doubles = Double.parseDouble(String.valueOf(num));//将int型转换为double
                                labortPrice += rengongfei * doubles;  //将所有人工费求和

                                storagePrice += (price + rengongfei) * doubles;//将配件价格和人工费都计算
                            }
                            // Both totals are rounded half-up to two decimals before they are
                            // displayed.
                            BigDecimal bigDecimal = new BigDecimal(storagePrice);
                            final double res = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            BigDecimal bigDecimallaborPrice = new BigDecimal(labortPrice);
                            final double resrengongfei = bigDecimallaborPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            tvPrice.setText("¥" + String.valueOf(res));
                            tvrengong.setText("¥" + String.valueOf(resrengongfei));
                        }
                    });
                }
                // The confirm handler is attached only after a code-200 stock response. It keeps
                // items whose num is above 0, copies num into quantity, and passes even an empty
                // list on to the fee question.
                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//方案

                        ArrayList<StockBean> list = new ArrayList<>();
                        if (stockBeanList != null && stockBeanList.size() != 0) {
                            for (StockBean stockBean : stockBeanList) {  //将数量大于0的材料加入list
                                if (stockBean.getNum() > 0) {
                                    stockBean.setQuantity(stockBean.getNum());
                                    list.add(stockBean);
                                }
                            }
                        }
                        showIsPrice(list);//先弹出提是否需要其他费用

                        popupWindow.dismiss();
                    }
                });
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    private class ReplaceStockCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            // A replaced plan reloads the whole order, so the materials list and the fee lines
            // show the server's new values.
            if (data.getCode() == 200) {
                requestNet();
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
     * 自定义StockBean 按identifier去重
     */
    private ArrayList<StockBean> removeStock(ArrayList<StockBean> stockBeans) {
        //使用 treeSet
        Set<StockBean> set = new TreeSet<>(new Comparator<StockBean>() {
            @Override
            public int compare(StockBean o1, StockBean o2) {
                return o1.getIdentifier().compareTo(o2.getIdentifier());//treeSet按identifier去重 比较的时候按identifier比较
            }
        });
        // The TreeSet compares by identifier only, so the first item added for each identifier is
        // kept and later ones are dropped. The result is sorted by identifier: items B, A, B give
        // [A, B], keeping the first B.
        set.addAll(stockBeans);
        return new ArrayList<StockBean>(set);
    }
}
