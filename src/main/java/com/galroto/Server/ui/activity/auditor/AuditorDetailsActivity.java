/*
 * Shows one work order's full details to a reviewer and lets them approve or reject it. initData
 * reads the order id from the launching intent, builds two presenters with inner callbacks, and
 * starts the detail request. AuditDetailsCall keeps the returned bean, fills every view through
 * refrshView, and caches the repair results and order images as JSON strings that the buttons
 * later hand to other screens. Review runs through two dialogs: the opinion dialog collects text
 * and a pass or fail choice, and the confirm dialog sends it through the dispose presenter, whose
 * callback reloads the details. Details are also re-requested on pull-to-refresh and on every
 * onRestart.
 */
package com.galroto.Server.ui.activity.auditor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.activity.PictureInfoActivity;
import com.galroto.Server.ui.activity.ResultRepairActivity;
import com.galroto.Server.ui.adapter.AuditStcokListAdapter;
import com.galroto.Server.ui.adapter.RecyivAdapter;
import com.galroto.Server.ui.presenter.AuditDetailsPresenter;
import com.galroto.Server.ui.presenter.AuditDisposePresenter;
import com.galroto.Server.util.ColorUtils;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.SsbUtils;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.galroto.Server.util.view.DialogBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:工单明细
 */

public class AuditorDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_address_left)
    TextView tvAddressLeft;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.acceptance_btn_copy1)
    RelativeLayout acceptanceBtnCopy1;
    @BindView(R.id.tv_order_num_view)
    TextView tvOrderNumView;
    @BindView(R.id.tv_doortime)
    TextView tvDoortime;
    @BindView(R.id.tv_baoxiu_content)
    TextView tvBaoxiuContent;
    @BindView(R.id.tv_task_child)
    TextView tvTaskChild;
    @BindView(R.id.tv_busuness)
    TextView tvBusuness;
    @BindView(R.id.tv_busuness_view)
    TextView tvBusunessView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.btn_baoxiu_phone)
    RelativeLayout btnBaoxiuPhone;
    @BindView(R.id.tv_baoxiu_name)
    TextView tvBaoxiuName;
    @BindView(R.id.tv_remarke)
    TextView tvRemarke;
    @BindView(R.id.iv_recycleview)
    RecyclerView ivRecycleview;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.tv_rengong_price)
    TextView tvRengongPrice;
    @BindView(R.id.tv_other_price)
    TextView tvOtherPrice;
    @BindView(R.id.tv_heji_price)
    TextView tvHejiPrice;
    @BindView(R.id.tv_price_remarke)
    TextView tvPriceRemarke;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_reporttype)
    TextView tvReporttype;
    @BindView(R.id.tv_tableNo)
    TextView tvTableNo;
    @BindView(R.id.tv_acceptancecode)
    TextView tvAcceptancecode;
    @BindView(R.id.tv_acceptancecode_view)
    TextView tvAcceptancecodeView;
    @BindView(R.id.acceptance_btn_copy)
    RelativeLayout acceptanceBtnCopy;
    @BindView(R.id.tv_reportAccountName)
    TextView tvReportAccountName;  //被派单人：XXX
    @BindView(R.id.tv_reportAccountNo)
    TextView tvReportAccountNo;  // 被派单人电话：
    @BindView(R.id.tv_repairTime)
    TextView tvRepairTime;
    @BindView(R.id.tv_deptName)
    TextView tvDeptName;
    @BindView(R.id.tv_assignorName)
    TextView tvAssignorName;
    @BindView(R.id.tv_assignorTime)
    TextView tvAssignorTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_repair_times)
    TextView tvRepairTimes;
    @BindView(R.id.tv_recver_time)
    TextView tvRecverTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_finsh_time)
    TextView tvFinshTime;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    @BindView(R.id.tv_audit_name)
    TextView tvAuditName;
    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;
    @BindView(R.id.tv_audit_feedback)
    TextView tvAuditFeedback;
    @BindView(R.id.tv_audit_states)
    TextView tvAuditStates;
    @BindView(R.id.ll_audit_info)
    LinearLayout llAuditInfo;
    @BindView(R.id.btn_update_stock)
    RelativeLayout btnUpdateStock;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    /**
     * Order id taken from the intent extra "id"; it is the argument of every detail request and is
     * passed on to each child screen this activity opens.
     */
    private String id;
    /**
     * Assigned from the bean on each successful load and read by the phone popup, so it holds
     * whatever the last loaded order carried.
     */
    private String phone;

    private AuditDetailsPresenter auditDetailsPresenter;
    private RecyivAdapter recyivAdapter;
    private AuditStcokListAdapter auditStcokListAdapter;

    /**
     * Data from the last successful detail response; the image and review buttons read it, so they
     * do nothing until one load has succeeded.
     */
    private OrderDetailsBean orderDetailsBean;
    private AuditDisposePresenter auditDisposePresenter;
    /**
     * Gson serialization of the order's repair results, empty until the first successful load;
     * handed unchanged to ResultRepairActivity.
     */
    private String mReslutJson = "";
    /**
     * Gson serialization of the order's image list, empty until the first successful load; handed
     * to PictureInfoActivity as the "imgjson" extra.
     */
    private String OrderImgJson = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auditor_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("工单详情");
        //接单图片
        ivRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        recyivAdapter = new RecyivAdapter(this);
        ivRecycleview.setAdapter(recyivAdapter);
        //物料
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyList.setLayoutManager(linearLayoutManager);
        // The material list adapter starts empty and is filled by refrshView on each load.
        auditStcokListAdapter = new AuditStcokListAdapter(this);
        recyList.setAdapter(auditStcokListAdapter);

    }

    @Override
    protected void initData() {
        // The id must be set before requestNet runs, because the request is made with it.
        id = getIntent().getStringExtra("id");
        // Each presenter gets its own callback: the detail one redraws the screen, the dispose one
        // reloads after a review is stored.
        auditDetailsPresenter = new AuditDetailsPresenter(new AuditDetailsCall());
        auditDisposePresenter = new AuditDisposePresenter(new AuditDisposeCall());
        //加载数据
        requestNet();
        //进行下拉刷新
        smartRrefresh();

        //变更结果
        btnUpdateStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id is passed; when the user returns, onRestart reloads the
                // details so any changed result shows up.
                Intent intent = new Intent(AuditorDetailsActivity.this, UpRepairResultsActivity.class);
                //携带当前数据
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

    }

    /**
     * Enables pull-down refresh only, with load-more off; each pull reruns the same detail request
     * as the first load.
     */
    private void smartRrefresh() {
        // SmartRefreshLayout的下拉刷新回调
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(false);
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestNet();
                // The refresh indicator is closed after 3000 ms whether or not the response has
                // arrived; the loading overlay is closed separately by the callback.
                checkGroupSmart.finishRefresh(3000);
            }
        });
    }

    /**
     * The request is started first and the overlay shown second; AuditDetailsCall.success
     * dismisses the overlay on any code.
     */
    private void requestNet() {
        auditDetailsPresenter.request(id);
        XUtil.showLoading(this, "加载中...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; they stay
        // null until this call runs.
        ButterKnife.bind(this);
    }

    /**
     * Callback for the detail request; only code 200 is treated as data, any other code shows the
     * server message as a toast, and a failed request shows its error (the presenter closes the
     * overlay).
     */
    private class AuditDetailsCall implements DataCall<BaseBean<OrderDetailsBean>> {
        @Override
        public void success(BaseBean<OrderDetailsBean> mDetailsBeanBaseBean) throws IOException {
            XUtil.dismissLoading();
            if (mDetailsBeanBaseBean.getCode() == 200) {
                orderDetailsBean = mDetailsBeanBaseBean.getData();
                // Views are drawn before the JSON strings are rebuilt, and both come from the same
                // response, so the cached JSON always matches the displayed order.
                refrshView(orderDetailsBean);
                //解析去变更解结果（json）
                mReslutJson = new Gson().toJson(mDetailsBeanBaseBean.getData().getRepairResults());
                //解析图片集合(json)
                OrderImgJson = new Gson().toJson(mDetailsBeanBaseBean.getData().getOrderImgs());
            } else {
                // Appending an empty string turns a null message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.showCenterToast(mDetailsBeanBaseBean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException ex) throws IOException {
            ToastUtil.showCenterToast(ex.getMessage() + "");
        }
    }


    /**
     * Single handler for the copy, call, back and three action buttons, dispatched by view id.
     */
    @OnClick({R.id.acceptance_btn_copy1, R.id.acceptance_btn_copy, R.id.btn_baoxiu_phone, R.id.iv_title_back, R.id.btn_three,
            R.id.btn_one, R.id.btn_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acceptance_btn_copy1:
                //复制派单编号
                String ordernum = tvOrderNum.getText().toString().trim();
                // Copies the text currently shown in the view, so before the first load it copies
                // whatever the layout shows.
                Utils.getCopy(AuditorDetailsActivity.this, ordernum);
                break;
            case R.id.acceptance_btn_copy:
                //复制受理编号
                String orderacceptnum = tvAcceptancecode.getText().toString().trim();
                // Same as above for the acceptance code filled in by refrshView.
                Utils.getCopy(AuditorDetailsActivity.this, orderacceptnum);
                break;
            case R.id.btn_baoxiu_phone:
                //点击报修人的电话
                getPopuwindowphone(view, phone);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_one:
                //图片信息
                if (orderDetailsBean == null) {
                    break;
                }
                if (orderDetailsBean.getOrderImgs() != null && orderDetailsBean.getOrderImgs().size() != 0) {
                    if (SpUtil.getInt("role") == 1) {
                        startActivity(new Intent(this, PictureInfoActivity.class)
                                .putExtra("id", id).putExtra("imgjson", OrderImgJson).putExtra("type", 1));
                    } else {
                        startActivity(new Intent(this, PictureInfoActivity.class)
                                .putExtra("id", id).putExtra("imgjson", OrderImgJson).putExtra("type", 0));
                    }

                } else {
                    startActivity(new Intent(this, PictureInfoActivity.class)
                            .putExtra("id", id).putExtra("imgjson", OrderImgJson).putExtra("type", 3));
                }

                break;
            // Sends the cached repair-results JSON; before any load it is the empty string.
            case R.id.btn_two:
                //结果反馈
                startActivity(new Intent(this, ResultRepairActivity.class)
                        .putExtra("reslutjson", mReslutJson));
                break;
            // Opens the opinion dialog once the order is loaded; the actual request is only sent
            // after the second confirmation dialog.
            case R.id.btn_three:
                //审核
                if (orderDetailsBean == null) {
                    break;
                }
                showAuditOpinionDialog();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return from another screen so edits made in the result or picture
        // screens are reflected here.
        requestNet();
    }

    /**
     * 审核意见
     */
    private void showAuditOpinionDialog() {
        // Builds the opinion dialog each time it is opened, so the text field always starts empty.
        View dialogView = LayoutInflater.from(AuditorDetailsActivity.this)
                .inflate(R.layout.dialog_auditopinion_view, null);
        Button btnNopass = dialogView.findViewById(R.id.btn_nopass);
        Button btnPass = dialogView.findViewById(R.id.btn_pass);
        Button btnUpdate = dialogView.findViewById(R.id.btn_update);
        EditText editText = dialogView.findViewById(R.id.edit_opinion);

        // The three button listeners below all close this dialog after acting.
        Dialog build = new DialogBuilder(this, R.style.MyDialog, dialogView).build();
        btnNopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核状态：1未审核，2通过，3不通过
                String auditOpinion = editText.getText().toString().trim();
                // Status 3 means not passed; the button's own text is passed along so the
                // confirmation message repeats the same label the user tapped.
                showIsPassDialog(3, auditOpinion, btnNopass.getText().toString().trim());
                build.dismiss();
            }
        });
        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核状态：1未审核，2通过，3不通过
                String auditOpinion = editText.getText().toString().trim();
                // Status 2 means passed; the trimmed opinion may be empty and is sent as is.
                showIsPassDialog(2, auditOpinion, btnPass.getText().toString().trim());
                build.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same result-change screen as the stock button, with only the order id,
                // then closes the dialog.
                Intent intent = new Intent(AuditorDetailsActivity.this, UpRepairResultsActivity.class);
                //携带当前数据
                intent.putExtra("id", id);
                startActivity(intent);
                build.dismiss();
            }
        });
        build.show();
    }

    /**
     * 审核通过/不通过
     */

    private void showIsPassDialog(int status, String auditOpinion, String statusName) {
        // Second-step confirmation; nothing is sent to the server until sure is tapped, and cancel
        // just closes the dialog.
        View dialogView = LayoutInflater.from(AuditorDetailsActivity.this)
                .inflate(R.layout.dailog_is_pass, null);
        TextView title = dialogView.findViewById(R.id.title);
        TextView message = dialogView.findViewById(R.id.message);
        TextView sure = dialogView.findViewById(R.id.sure);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        title.setText("提示");
        // The message is "确认" + the tapped button's label in the not-pass color + "当前工单审核吗？"; a
        // button reading "通过" yields "确认通过当前工单审核吗？" with "通过" colored.
        message.setText(SsbUtils.getBuilder(AuditorDetailsActivity.this, "确认")
                .append(statusName).setForegroundColor(R.color.auditor_nopass)
                .append("当前工单审核吗？").build());
        Dialog build = new DialogBuilder(this, R.style.MyDialog, dialogView).build();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the loaded order's id, the reviewer id and name stored in SpUtil, the
                // status as a string ("2" or "3") and the opinion text.
                auditDisposePresenter.request(orderDetailsBean.getId(), SpUtil.getString("id"),
                        SpUtil.getString("staffName"), String.valueOf(status), auditOpinion);
                build.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                build.dismiss();
            }
        });
        build.show();
    }

    /**
     * Callback for the review request; on code 200 it reloads the details so refrshView hides the
     * review button for the new state.
     */
    private class AuditDisposeCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean baseBean) throws IOException {
            if (baseBean.getCode() == 200) {
                ToastUtil.showCenterToast("审核成功");
                requestNet();
            } else {
                // Other codes show the server message; the request is not retried.
                ToastUtil.showCenterToast(baseBean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException ex) throws IOException {
            ToastUtil.showCenterToast(ex.getMessage() + "");
        }
    }

    /**
     * Copies every field of the bean into the views; run after each successful detail load, so
     * views not written on a given pass keep their previous text.
     */
    private void refrshView(OrderDetailsBean orderDetailsBean) {
        //审核状态 1待审核  2通过 3不通过',
        String auditState = orderDetailsBean.getAuditState();
        tvAuditName.setText(orderDetailsBean.getAuditName());
        String audittime = orderDetailsBean.getAuditTime();
        // Time fields are formatted only when non-empty; otherwise the view keeps its earlier
        // text.
        if (!IsNull.isNull(audittime)) {
            tvAuditTime.setText(DateUtils.setTime(audittime, "yyyy-MM-dd HH:mm:ss"));
        }
        tvAuditFeedback.setText(orderDetailsBean.getAuditOpinion() + "");
        // Review state drives visibility: "1" hides the audit info block and shows both the review
        // and change buttons; "2" shows the block and hides both; "3" shows the block, hides
        // review but keeps change. Any other value leaves visibility and text unchanged.
        switch (auditState) {
            case "1":
                llAuditInfo.setVisibility(View.GONE);
                tvAuditStates.setText("待处理");
                btnThree.setVisibility(View.VISIBLE);
                btnUpdateStock.setVisibility(View.VISIBLE);
                break;
            case "2":
                llAuditInfo.setVisibility(View.VISIBLE);
                tvAuditStates.setText("审核通过");
                tvAuditStates.setTextColor(ColorUtils.parseColor(R.color.auditor_pass));
                btnThree.setVisibility(View.GONE);
                btnUpdateStock.setVisibility(View.GONE);
                break;
            case "3":
                llAuditInfo.setVisibility(View.VISIBLE);
                tvAuditStates.setTextColor(ColorUtils.parseColor(R.color.auditor_nopass));
                tvAuditStates.setText("不通过");
                btnThree.setVisibility(View.GONE);
                btnUpdateStock.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        String doorTime = orderDetailsBean.getDoorTime();
        if (!IsNull.isNull(doorTime)) {
            tvDoortime.setText(DateUtils.setTime(doorTime, "yyyy-MM-dd HH:mm:ss"));
        }
        //保修地址
        tvAddress.setText(orderDetailsBean.getAddressName());
        //报修内容
        tvBaoxiuContent.setText(orderDetailsBean.getRepairContentName());
        //报修子项
        tvTaskChild.setText(orderDetailsBean.getRepairContentChildName());
        tvBusuness.setText(orderDetailsBean.getBusuness());
        //备注
        tvRemarke.setText(orderDetailsBean.getRemark());
        //图片集合
        String img = orderDetailsBean.getImg();
        //上门报修电话
        phone = orderDetailsBean.getPhone();
        List<String> list = new ArrayList<>();
        // The image field is a comma-separated list, e.g. "a.jpg,b.jpg" gives two grid cells; the
        // adapter is only cleared and refilled when the field is non-empty, so an empty value
        // leaves the prior images in place.
        if (!IsNull.isNull(img)) {
            String[] split = img.split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            recyivAdapter.clear();
            recyivAdapter.reset(list);
        }
        tvBaoxiuName.setText(orderDetailsBean.getName());
        //物料清单
        List<OrderDetailsBean.ListBean> materialList = orderDetailsBean.getList();
        // Unlike the images, the material list is always cleared and reset from the bean on each
        // load.
        auditStcokListAdapter.clear();
        auditStcokListAdapter.reset(materialList);
        OrderDetailsBean.WaterPayBean waterPay = orderDetailsBean.getWaterPay();
        // A missing payment object shows zero amounts and an empty remark instead of leaving
        // earlier values.
        if (waterPay != null) {
            double otherPrice = waterPay.getOtherAmount();
            double rengongPrice = waterPay.getRepairAmount();
            double hejiPrice = waterPay.getAmount();
            String remark = waterPay.getRemark();
            tvRengongPrice.setText("人工费：¥" + otherPrice);
            tvOtherPrice.setText("其他费用：¥" + rengongPrice);
            // A null remark shows just the label, avoiding the text "null".
            if (remark != null) {
                tvPriceRemarke.setText("备注：" + remark);
            } else {
                tvPriceRemarke.setText("备注：");
            }
            // The total is built as a span so only the amount after "合计：" is colored.
            SpannableStringBuilder builder = SsbUtils.getBuilder(this, "合计：")
                    .append("¥" + String.valueOf(hejiPrice)).setForegroundColor(R.color.auditor_nopass).build();
            tvHejiPrice.setText(builder);
        } else {
            tvRengongPrice.setText("人工费：¥0.0");
            tvOtherPrice.setText("其他费用：¥0.0");
            tvPriceRemarke.setText("备注：");
            SpannableStringBuilder builder = SsbUtils.getBuilder(this, "合计：")
                    .append("¥0.0").setForegroundColor(R.color.auditor_nopass).build();
            tvHejiPrice.setText(builder);
        }
        String orderType = orderDetailsBean.getOrderType();
        // Maps the order type code to a label; an unknown code leaves the view's current text.
        switch (orderType) {
            case "1":
                tvOrderType.setText("用户下单");
                break;
            case "2":
                tvOrderType.setText("录入订单");
                break;
            case "3":
                tvOrderType.setText("接入订单");
                break;
            default:
                break;
        }
        String reportType = orderDetailsBean.getReportType();
        String reportName = "";
        // Maps the report channel code to a label; an unknown code yields an empty string, which
        // clears the view, unlike the order type switch above.
        switch (reportType) {
            case "1":
                reportName = "客户来电";
                break;
            case "2":
                reportName = "110";
                break;
            case "3":
                reportName = "8890";
                break;
            case "4":
                reportName = "市民援助中心";
                break;
            case "5":
                reportName = "12319";
                break;
            case "6":
                reportName = "96365";
                break;
            case "7":
                reportName = "公众微信号";
                break;
            case "8":
                reportName = "其他";
                break;
            default:
                break;
        }
        tvReporttype.setText(reportName);
        // The copy button for the acceptance code reads this view back.
        tvAcceptancecode.setText(orderDetailsBean.getAcceptanceCode());
        //被派单人电话号码：
        tvReportAccountNo.setText(orderDetailsBean.getReportAccountNo());
        //被派单人姓名
        tvReportAccountName.setText(orderDetailsBean.getReportAccountName());
        tvTableNo.setText(orderDetailsBean.getTableNo());
        if (!IsNull.isNull(orderDetailsBean.getRepairTime())) {
            tvRepairTime.setText(DateUtils.setTime(orderDetailsBean.getRepairTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        tvDeptName.setText(orderDetailsBean.getDeptName());
        tvAssignorName.setText(orderDetailsBean.getAssignorName());
        if (!IsNull.isNull(orderDetailsBean.getAssignorTime())) {
            tvAssignorTime.setText(DateUtils.setTime(orderDetailsBean.getAssignorTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        //派单编号
        tvOrderNum.setText(orderDetailsBean.getId());
        //派单时间
        String createTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
        // These six timestamps are formatted with no empty check; each value passes through
        // String.valueOf first, so a null getter reaches DateUtils as the text "null".
        tvCreateTime.setText("" + createTime);
        //维修时间
        String repairTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getAdminTime()), "yyyy-MM-dd HH:mm:ss");
        tvRepairTimes.setText("" + repairTime);
        //接单时间
        String acceptTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getAcceptTime()), "yyyy-MM-dd HH:mm:ss");
        tvRecverTime.setText("" + acceptTime);
        //上门时间
        String startDoorTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getStartDoorTime()), "yyyy-MM-dd HH:mm:ss");
        tvArriveTime.setText("" + startDoorTime);
        //开始服务时间
        String startServerTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getStartServerTime()), "yyyy-MM-dd HH:mm:ss");
        tvBeginTime.setText("" + startServerTime);
        //结束服务时间
        String endServerTime = DateUtils.setTime(String.valueOf(orderDetailsBean.getEndServerTime()), "yyyy-MM-dd HH:mm:ss");
        tvFinshTime.setText("" + endServerTime);
    }

    /**
     * Shows a bottom popup offering to call the given number, dims the window while it is open,
     * and restores full brightness however it is dismissed.
     */
    private void getPopuwindowphone(View view, String mPhone) {
        // 找到布局文件
        View v = View.inflate(this, R.layout.popwindow_phoneitem, null);
        RelativeLayout mRel_phone = v.findViewById(R.id.rel_phone);
        TextView mTv_popw_phon = v.findViewById(R.id.tv_popw_phone);
        RelativeLayout mRel_phone_cancle = v.findViewById(R.id.rel_phone_cancle);

        // The label shows the number exactly as passed in.
        mTv_popw_phon.setText("呼叫：" + mPhone);

        // 创建窗口
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x30000000);

        // 设置弹窗在底部
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击

        popupWindow.setFocusable(true);

        // 调暗背景
        changeWindowAlpha(0.5f);
        /**
         * 拨打电话
         */
        mRel_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 检查拨打电话权限
                 */
                if (ContextCompat.checkSelfPermission(AuditorDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is missing this tap also asks for it with request code
                    // 100; the dialer opens either way.
                    ActivityCompat.requestPermissions(AuditorDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission;
                // the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + mPhone));
                startActivity(intent);
            }
        });
        mRel_phone_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the dismiss listener below, which undoes the dimming.
                popupWindow.dismiss();
            }
        });

        // 关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores alpha to 1 for every way the popup closes, including outside touches,
                // so the window is never left dimmed.
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Sets both the dim amount and the window alpha to the same value with the dim flag on; 0.5
     * dims while the popup is open and 1 returns the window to full opacity.
     */
    void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = alpha;
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

}
