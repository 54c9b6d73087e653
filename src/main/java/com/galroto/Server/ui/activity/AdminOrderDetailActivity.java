/*
 * Shows one work order's details and drives its workflow from the order id passed in the launching
 * Intent. OrderDetailsPresenter loads the order, and OrderDetailsCall renders it: it fills the
 * text views and picks which panels and buttons show from the numeric progress, the order type
 * ("1", "2" or other) and the stored role. Button taps go through onClick, which picks an action
 * from progress. The action is a presenter request, an EasyHttp call, a popup or another activity.
 * Almost every successful action, refresh or EventBus message reloads the order, so the screen
 * always reflects the server's latest progress. Plan selection, price dialogs and the sequential
 * photo upload share mutable fields such as stockBeanList, selectHeadImg and popupWindow.
 */
package com.galroto.Server.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.bean.OrderImgBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.UploadBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.http.RetrofitService;
import com.galroto.Server.requestapi.ReachApi;
import com.galroto.Server.ui.activity.auditor.UpRepairResultsActivity;
import com.galroto.Server.ui.adapter.GridImageAdapter;
import com.galroto.Server.ui.adapter.ListAdapter;
import com.galroto.Server.ui.adapter.MapListAdapter;
import com.galroto.Server.ui.adapter.RecyivAdapter;
import com.galroto.Server.ui.adapter.StockplanAdapter;
import com.galroto.Server.ui.presenter.ArriveaPresenter;
import com.galroto.Server.ui.presenter.CompletePresenter;
import com.galroto.Server.ui.presenter.MyPliesPresenter;
import com.galroto.Server.ui.presenter.OrderDetailsPresenter;
import com.galroto.Server.ui.presenter.ReceivOrderPresenter;
import com.galroto.Server.ui.presenter.RejectPresenter;
import com.galroto.Server.ui.presenter.SendCustomerPresenter;
import com.galroto.Server.ui.presenter.StartSeverPresenter;
import com.galroto.Server.ui.presenter.UpdateTaskPresenter;
import com.galroto.Server.util.ColorUtils;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.GlideEngine;
import com.galroto.Server.util.GpsUtils;
import com.galroto.Server.util.GsonUtils;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.galroto.Server.util.view.DialogBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen object owns all order state. It is the click listener for every bound button and the
 * OnHttpListener handed to EasyHttp's HttpCallback in ReachComit.
 */
public class AdminOrderDetailActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 返回
     */
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    /**
     * 进度
     */
    @BindView(R.id.tv_details_states)
    TextView tvDetailsStates;
    /**
     * 图标
     */
    @BindView(R.id.iv_details_type)
    ImageView ivDetailsType;
    /**
     * 标题名称
     */
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    /**
     * 价格
     */
    @BindView(R.id.tv_details_price)
    TextView tvDetailsPrice;
    /**
     * 地址
     */
    @BindView(R.id.tv_details_address)
    TextView tvDetailsAddress;
    /**
     * 图片
     */
    @BindView(R.id.recy_ivlist)
    RecyclerView recyIvlist;
    /**
     * 大按钮
     */
    @BindView(R.id.btn_one)
    Button btnOne;
    /**
     * 小按钮
     */
    @BindView(R.id.btn_two)
    Button btnTwo;
    /**
     * 预估价
     */
    @BindView(R.id.tv_yugu_price)
    TextView tvYuguPrice;
    /**
     * 技工费
     */
    @BindView(R.id.tv_rengong_price)
    TextView tvRengongPrice;
    /**
     * 其他费
     */
    @BindView(R.id.tv_qita_price)
    TextView tvQitaPrice;
    /**
     * 合计
     */
    @BindView(R.id.tv_he_price)
    TextView tvHePrice;
    /**
     * 订单号
     */
    @BindView(R.id.tv_details_orderid)
    TextView tvDetailsOrderid;
    /**
     * 联系人
     */
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    /**
     * 时间
     */
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    /**
     * Shows the order's ListBean items through listAdapter. The adapter is refilled from the field
     * list only in the progress cases 5, 6, 7, 9, 10, 14, 15 and 17.
     */
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * 底部按钮布局
     */
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * 审核布局
     */
    @BindView(R.id.ll_audit_info)
    LinearLayout llAuditInfo;
    /**
     * 备注
     */
    @BindView(R.id.tv_remarke)
    TextView tvRemarke;
    /**
     * 接单时间
     */
    @BindView(R.id.tv_accept_time)
    TextView tvAcceptTime;
    /**
     * 开始时间
     */
    @BindView(R.id.tv_starttime_time)
    TextView tvStarttimeTime;
    /**
     * 完成时间
     */
    @BindView(R.id.tv_endtime_time)
    TextView tvEndtimeTime;
    /**
     * 审核人
     */
    @BindView(R.id.tv_audit_name)
    TextView tvAuditName;
    /**
     * 审核反馈
     */
    @BindView(R.id.tv_audit_feedback)
    TextView tvAuditFeedback;
    /**
     * 审核时间
     */
    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;
    /**
     * 审核状态
     */
    @BindView(R.id.tv_audit_states)
    TextView tvAuditStates;
    /**
     * Tapping this opens the map-app chooser popup built by getPopuwindowmap, using the lat, lon
     * and addressName from the last loaded order.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * The staff avatar. OrderDetailsCall loads it through Glide with a circle crop and a
     * placeholder/error resource, and never with a URL from the order.
     */
    @BindView(R.id.img_head)
    ImageView mImgHead;
    /**
     * Adapter for recyList. It is cleared and reset with the order's list in the progress branches
     * that show prices.
     */
    private ListAdapter listAdapter;
    /**
     * Shows the order's images. OrderDetailsCall splits the comma-separated img string into this
     * adapter's list, and only when that string is not empty.
     */
    private RecyivAdapter recyivAdapter;
    /**
     * Copied from entity.getAmount() on every load. It is passed unchanged as the amount argument
     * to arriveaPresenter by showdialog and by the "no" branch of showIsPrice.
     */
    private String amount;
    private ReceivOrderPresenter receivOrderPresenter;
    private ArriveaPresenter arriveaPresenter;
    private StartSeverPresenter startSeverPresenter;
    /**
     * staffId comes from the stored "id" preference and identifies the logged-in user in accept,
     * reject, stock and plan requests. orderid comes from the Intent and is the key for every
     * detail reload.
     */
    private String staffId, orderid;
    private CompletePresenter completePresenter;
    /**
     * The numeric workflow state from the last successful detail load. Both bottom buttons and
     * btn_three switch on it, so a tap before the first load sees 0 and matches no case.
     */
    private int progress;
    private double timePrice;
    /**
     * Hold the text of the last submitted dialog. edprice is set only by showdialog; edmsg is set
     * by showdialog and by showdialogend.
     */
    private String edprice, edmsg;
    private StockplanAdapter stockplanAdapter;
    /**
     * The stock list shown in the plan popup. MyPliesCall builds it from the response merged with
     * the order's listBeans, and the price listener, the send button and UpdateTaskCall all read
     * it. It stays null until a stock response succeeds.
     */
    private List<StockBean> stockBeanList;
    private Button btnShenqing;
    private Button btnSend;
    private ImageView ivDismiss;
    /**
     * The plan-selection popup last created by getPopuwindowselect. The send button in MyPliesCall
     * dismisses it, so it must be assigned before that response is handled.
     */
    private PopupWindow popupWindow;
    private TextView tvPrice;
    private TextView tvrengong;
    private EditText tvMsg;
    private RecyclerView myrecycle;
    private Button btn_determin;
    private GridImageAdapter gridImageAdapter;
    private OrderDetailsPresenter orderDetailsPresenter;
    private MyPliesPresenter myPliesPresenter;
    private SendCustomerPresenter sendCustomerPresenter;
    private String phone;
    /**
     * The staff phone from the loaded order. It chooses the staff call button's background
     * (disabled look when empty) and is the number that button dials.
     */
    private String staffphone = "";
    @BindView(R.id.rel_btn_copy)
    RelativeLayout relBtnCopy;
    private LinearLayoutManager linearLayoutManager;
    private String addressName;
    /**
     * Read from the stored "staffPhone" preference in initData. It is the phone sent with the
     * accept request.
     */
    private String staffPhone;
    private TextView quexiao;
    private TextView queding;
    private EditText editprice;
    @BindView(R.id.rel_rengong_price)
    RelativeLayout relRengongPrice;
    @BindView(R.id.rel_other_price)
    RelativeLayout relOtherPrice;
    @BindView(R.id.rel_heji_price)
    RelativeLayout relHejiPrice;
    /**
     * Stock list inside the plan popup. It is re-found and given a fresh StockplanAdapter each
     * time getPopuwindowselect runs.
     */
    private RecyclerView mRcycle;
    /**
     * Photos picked for the completion dialog (request code 188). upLoadImages replaces each
     * item's path with the server URL as its upload succeeds, and an upload error clears the list.
     */
    private List<LocalMedia> selectHeadImg;
    /**
     * The next photo index to upload. onNext advances it after each success and uses it to decide
     * whether to recurse or to dismiss the loading dialog.
     */
    private int imgPosition = 0;
    /**
     * Collects photo paths when the completion dialog is confirmed; each confirmation clears it
     * first.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * A copy of the order's ListBean items, refreshed on every detail load. MyPliesCall merges it
     * into the stock list, adding each item's stockNum to the matching stock entry.
     */
    private List<OrderDetailsBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Latitude and longitude text from the loaded order. The map chooser parses both with
     * Double.parseDouble, so they must hold numeric text when a map entry is tapped.
     */
    private String lat = "";
    private String lon = "";
    private ArrayList<String> permissions;
    @BindView(R.id.rel_btn_phone)
    RelativeLayout relBtnPhone;
    @BindView(R.id.staff_btn_phone)
    RelativeLayout relBtnStaffPhone;
    @BindView(R.id.btn_update_stock)
    RelativeLayout btnUpdateStock;
    /**
     * The order id as returned by the server (entity.getId()). It is what the order-number copy
     * button copies and what the transfer and dispatch screens receive as "id".
     */
    private String mOrderNum = "";
    private UpdateTaskPresenter updateTaskPresenter;
    private RejectPresenter rejectPresenter;
    @BindView(R.id.acceptance_btn_copy)
    RelativeLayout acceptance_btn_copy;
    /**
     * The acceptance code from the server. The acceptance copy button copies it, and that button
     * is hidden when the code is null or empty.
     */
    private String mAcceptanceCode = "";
    /**
     * The order type from the last load. "1" and "2" select different button labels and actions.
     * It is set inside a try block after the progress switch, so within one render the switch
     * reads the entity's type directly.
     */
    private String mOrderType = "";
    /**
     * JSON of the order's repair results. In progress 9 and 10, button two passes it to
     * ResultRepairActivity as "reslutjson".
     */
    private String mReslutJson = "";
    /**
     * The order's image records. isHaveType counts the distinct getType() values here to decide
     * whether completion may proceed.
     */
    private List<OrderImgBean> orderImgs;
    /**
     * JSON of orderImgs, passed as "imgjson" to PictureInfoActivity by btn_three.
     */
    private String OrderImgJson = "";
    @BindView(R.id.mLLTask)
    LinearLayout mLLTask;
    @BindView(R.id.mLLAdminAcceptance)
    LinearLayout mLLAdminAcceptance;
    /**
     * 工单
     */
    @BindView(R.id.mTvTaskType)
    TextView mTvTaskType;
    /**
     * 备注信息
     */
    @BindView(R.id.mTvRemark)
    TextView mTvRemark;
    /**
     * 派单时间
     */
    @BindView(R.id.tv_admind_time)
    TextView tvAdmindTime;
    /**
     * 员工
     */
    @BindView(R.id.mLLStaff)
    LinearLayout mLLStaff;
    /**
     * 员工名称
     */
    @BindView(R.id.tv_staffname)
    TextView mTvStaffname;
    /**
     * 地址标题
     */
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    /**
     * 内容标题
     */
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mLLMoney)
    LinearLayout mLLMoney;
    @BindView(R.id.mLLOrderInfo)
    LinearLayout mLLOrderInfo;
    @BindView(R.id.mTvServerPrice)
    TextView mTvServerPrice;
    @BindView(R.id.mLLServerPrice)
    LinearLayout mLLServerPrice;
    @BindView(R.id.mPriceTitle)
    TextView mPriceTitle;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_doortime_view)
    TextView tvDoortimeView;
    @BindView(R.id.tv_doortime)
    TextView tvDoortime;
    @BindView(R.id.mTvRepairContent)
    TextView mTvRepairContent;
    @BindView(R.id.tv_acceptance_orderid)
    TextView tv_acceptance_orderid;
    @BindView(R.id.tv_acceptance_ontime)
    TextView tv_acceptance_ontime;
    @BindView(R.id.tv_table_num)
    TextView tv_table_num;
    /**
     * 报修时间
     */
    @BindView(R.id.tv_acceptance_time)
    TextView tv_acceptance_time;
    /**
     * 报修户号
     */
    @BindView(R.id.tv_acceptance_num)
    TextView tv_acceptance_num;
    /**
     * 报修户名
     */
    @BindView(R.id.tv_acceptance_name)
    TextView tv_acceptance_name;
    /**
     * 订单来源
     */
    @BindView(R.id.tv_acceptance_source)
    TextView tv_acceptance_source;
    /**
     * 处理部门
     */
    @BindView(R.id.tv_details_acceptanceplace)
    TextView tv_details_acceptanceplace;
    /**
     * 受理人
     */
    @BindView(R.id.tv_details_acceptanceuser)
    TextView tv_details_acceptanceuser;
    /**
     * 报修类型
     */
    @BindView(R.id.tv_acceptance_type)
    TextView tv_acceptance_type;
    /**
     * 取消时间
     */
    @BindView(R.id.tv_quit_time)
    TextView tv_quit_time;
    /**
     * 到达时间
     */
    @BindView(R.id.tv_doortime_time)
    TextView tv_doortime_time;
    /**
     * 刷新
     */
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    /**
     * 查看图片
     */
    @BindView(R.id.btn_three)
    Button btn_three;

    /**
     * Wires click listeners and RecyclerView adapters onto the bound views. It registers with
     * EventBus so onGetMessageSticky can close or reload the screen; the matching unregister is in
     * onDestroy.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText("订单详情");
        ivTitleBack.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btn_three.setOnClickListener(this);

        relBtnCopy.setOnClickListener(this);
        relBtnPhone.setOnClickListener(this);
        relBtnStaffPhone.setOnClickListener(this);
        btnUpdateStock.setOnClickListener(this);

        tvLocation.setOnClickListener(this);
        acceptance_btn_copy.setOnClickListener(this);

        // A three-column grid for the order images supplied through recyivAdapter.
        recyIvlist.setLayoutManager(new GridLayoutManager(this, 3));
        recyivAdapter = new RecyivAdapter(this);
        recyIvlist.setAdapter(recyivAdapter);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyList.setLayoutManager(linearLayoutManager);
        listAdapter = new ListAdapter(this);
        recyList.setAdapter(listAdapter);
    }


    /**
     * Reads the stored user settings, starts the first detail request and creates one presenter
     * per action. Each presenter is paired with a DataCall inner class that handles its response.
     */
    @Override
    protected void initData() {
        staffId = SpUtil.getString("id");
        // Role 1 starts with the bottom buttons hidden. OrderDetailsCall shows them again for role
        // 1 only while progress is 1 (awaiting dispatch), and keeps them hidden in every other
        // case it handles.
        if (SpUtil.getInt("role") == 1) {
            llBtn.setVisibility(View.GONE);
            btnOne.setVisibility(View.GONE);
            btnTwo.setVisibility(View.GONE);
        }
        staffPhone = SpUtil.getString("staffPhone");
        orderid = getIntent().getStringExtra("orderid");
        orderDetailsPresenter = new OrderDetailsPresenter(new OrderDetailsCall());
        // The detail request is sent before the other presenters exist, so the handlers that call
        // them assume the first response arrives after this method returns.
        orderDetailsPresenter.request(orderid);

        XUtil.showLoading(this, "加载中...");
        receivOrderPresenter = new ReceivOrderPresenter(new ReceivOrderCall());
        myPliesPresenter = new MyPliesPresenter(new MyPliesCall());
        sendCustomerPresenter = new SendCustomerPresenter(new SendCustomerCall());
        arriveaPresenter = new ArriveaPresenter(new ArriveCall());
        startSeverPresenter = new StartSeverPresenter(new StartServerCall());
        completePresenter = new CompletePresenter(new ComPleteCall());
        rejectPresenter = new RejectPresenter(new RejectCall());
        updateTaskPresenter = new UpdateTaskPresenter(new UpdateTaskCall());
        // Turns on pull-to-refresh, which reuses the orderDetailsPresenter field and therefore
        // always goes through whichever instance that field holds at the time.
        smartRrefresh();
    }

    /**
     * Replaces orderDetailsPresenter with a new instance on every start. Later reloads from
     * refresh, action callbacks and EventBus messages use the newest instance, and its response
     * still goes to a fresh OrderDetailsCall.
     */
    @Override
    protected void onStart() {
        super.onStart();
        orderDetailsPresenter = new OrderDetailsPresenter(new OrderDetailsCall());
    }

    /**
     * 刷新
     */
    private void smartRrefresh() {
        // Refresh is on and load-more is off, because the screen shows a single order and not a
        // paged list.
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(false);
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orderDetailsPresenter.request(orderid);
                // Asks the layout to end the refresh animation after 3000 ms. A successful detail
                // response also calls finishRefresh() directly, so whichever comes first stops the
                // indicator.
                checkGroupSmart.finishRefresh(3000);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * An empty OnHttpListener method; this activity only exists here as the listener passed to
     * HttpCallback in ReachComit.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }


    /**
     * Routes every click by view id. The two bottom buttons then branch on progress (and often on
     * mOrderType), so one button runs different actions depending on the order's state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://左上角返回
                finish();
                break;
            case R.id.rel_btn_copy://卡片复制订单号
                // Copies mOrderNum, which is set only after a successful load, so a tap before
                // that copies an empty string.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mOrderNum);
                ToastUtil.showToast("已复制");
                break;
            case R.id.rel_btn_phone://户主号码
                // Null or empty numbers stop at a toast. Otherwise the number goes to
                // getPopuwindowphone, which shows a dial popup.
                if (phone == null || phone.equals("")) {
                    ToastUtil.showToast("联系人手机号为空");
                } else {
                    getPopuwindowphone(v, phone);
                }
                break;
            case R.id.staff_btn_phone://员工号码
                if (staffphone == null || staffphone.equals("")) {
                    ToastUtil.showToast("员工手机号为空");
                } else {
                    getPopuwindowphone(v, staffphone);
                }
                break;
            case R.id.tv_location://
                getPopuwindowmap(v);
                break;
            case R.id.btn_update_stock:
                Intent intent = new Intent(this, UpRepairResultsActivity.class);
                intent.putExtra("id", orderid);
                startActivity(intent);
                break;
            case R.id.btn_three:
                // The photo viewer opens only after progress exceeds 4. type 3 is sent when the
                // order has no images; otherwise role 1 gets type 1 and other roles type 0.
                // orderDetailsEntity must already be loaded, since this branch dereferences it.
                if (progress > 4) {
                    if (orderDetailsEntity.getOrderImgs() == null || orderDetailsEntity.getOrderImgs().size() == 0) {
                        startActivity(new Intent(this, PictureInfoActivity.class)
                                .putExtra("id", orderid)
                                .putExtra("imgjson", OrderImgJson)
                                .putExtra("type", 3));
                    } else {
                        if (SpUtil.getInt("role") == 1) {
                            startActivity(new Intent(this, PictureInfoActivity.class)
                                    .putExtra("id", orderid)
                                    .putExtra("imgjson", OrderImgJson)
                                    .putExtra("type", 1));
                        } else {
                            startActivity(new Intent(this, PictureInfoActivity.class)
                                    .putExtra("id", orderid)
                                    .putExtra("imgjson", OrderImgJson)
                                    .putExtra("type", 0));
                        }
                    }
                }
                break;
            case R.id.acceptance_btn_copy://受理订单号
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mAcceptanceCode);
                ToastUtil.showToast("已复制");
                break;
            // Button one per progress: 1 transfers the order, 2 rejects it, 3, 4, 12 and 15 open
            // the parts request, 5 and 17 open plan selection, 6, 13 and 16 ask before changing
            // the plan. In 7, type "2" opens selection directly and other types ask first.
            case R.id.btn_one:
                switch (progress) {
                    case 1:
                        startActivity(new Intent(this, OrderOutActivity.class).putExtra("id", mOrderNum));
                        break;
                    case 2://拒单
                        rejectPresenter.request(orderid, staffId);
                        break;
                    case 3:
                        intent = new Intent(this, ApplyPartsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        break;
                    case 4://申请配件
                        intent = new Intent(this, ApplyPartsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        break;
                    case 5://选择维修方案
                        getPopuwindowselect();
                        break;
                    case 6://更改方案
                        showIsUpdate();
                        break;
                    case 7://更改方案
                        // For type "2" the plan is picked directly; for every other type
                        // showIsUpdate asks for confirmation first and then opens the same popup.
                        if (mOrderType.equals("2")) {
                            getPopuwindowselect();
                        } else {
                            showIsUpdate();
                        }
                        break;
                    case 13://更改维修方案，继续选择工时材料费用
                        showIsUpdate();
                        break;
                    case 12:
                        intent = new Intent(this, ApplyPartsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        break;
                    case 16:
                        showIsUpdate();
                        break;
                    case 17:
                        getPopuwindowselect();
                        break;
                    case 15:
                        intent = new Intent(this, ApplyPartsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        break;
                }
                break;
            // Button two per progress: 1 dispatches, 2 accepts, 3 confirms arrival or picks a
            // plan, 4 picks a plan, 5 and 15 start service for type "2", 6 and 7 complete (type
            // "2" needs photos), 9 and 10 show results, 12, 13 and 16 offer extra fees, 17
            // completes type "2".
            case R.id.btn_two:
                switch (progress) {
                    case 12:
                        if (mOrderType.equals("2")) {
                            showIsPrice();
                        } else {
                            getPopuwindowselect();
                        }
                        break;
                    case 4:
                        getPopuwindowselect();
                        break;
                    case 17:
                        if (mOrderType.equals("2")) {
                            // Completion for type "2" needs images of at least three distinct
                            // types; see isHaveType.
                            if (isHaveType()) {
                                startActivity(new Intent(this, ComitRepairInfoActivity.class).putExtra("id", orderid));
                            } else {
                                ToastUtil.showToast("至少每种维修状态上传一张图片");
                            }
                        }
                        break;
                    case 13:
                        if (mOrderType.equals("2")) {
                            showIsPrice();
                        } else {
                            showIsPrice();
                        }
                        break;
                    case 16:
                        if (mOrderType.equals("2")) {
                            showIsPrice();
                        } else {
                            showIsPrice();
                        }
                        break;
                    case 1:
                        // Dispatch needs the stored "isOrderOut" flag to equal 1; any other value,
                        // including a missing one, only shows a no-permission toast.
                        if (SpUtil.getInt("isOrderOut") == 1) {
                            startActivity(new Intent(this, SelectStaffActivity.class).putExtra("id", mOrderNum));
                        } else {
                            ToastUtil.showToast("无派单权限");
                        }
                        break;
                    case 2://接单
                        // Accepts the order as staffId with the stored staffPhone. ReceivOrderCall
                        // then reloads the order so the buttons move to the next state.
                        receivOrderPresenter.request(orderid, staffId, staffPhone);
                        break;
                    case 3://到达
                        if (mOrderType.equals("2")) {
                            showIsReach();
                        } else {
                            getPopuwindowselect();
                        }
                        break;
                    case 5://开始服务
                        if (mOrderType.equals("2")) {
                            startSeverPresenter.request(orderid);
                        }
                        break;
                    case 6://开始服务
                        if (mOrderType.equals("2")) {
                            if (isHaveType()) {
                                startActivity(new Intent(this, ComitRepairInfoActivity.class).putExtra("id", orderid));
                            } else {
                                ToastUtil.showToast("至少每种维修状态上传一张图片");
                            }
                        } else {
                            startSeverPresenter.request(orderid);
                        }
                        break;
                    case 7://完成服务
                        if (mOrderType.equals("2")) {
                            if (isHaveType()) {
                                startActivity(new Intent(this, ComitRepairInfoActivity.class).putExtra("id", orderid));
                            } else {
                                ToastUtil.showToast("至少每种维修状态上传一张图片");
                            }
                        } else {
                            showdialogend();
                        }
                        break;
                    case 15://
                        if (mOrderType.equals("2")) {
                            startSeverPresenter.request(orderid);
                        }
                        break;
                    case 9://维修结果
                        intent = new Intent(this, ResultRepairActivity.class).putExtra("reslutjson", mReslutJson);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(this, ResultRepairActivity.class).putExtra("reslutjson", mReslutJson);
                        startActivity(intent);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the arrival confirmation as an EasyHttp GET, with ReachApi carrying the order id, and
     * passes this activity as the HttpCallback's listener. Only a response code of 200 reloads the
     * details; any other code leaves the screen unchanged, and failures go to HttpCallback's own
     * onFail.
     */
    private void ReachComit(String orderid) {
        EasyHttp.get(this)
                .api(new ReachApi().setId(orderid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // The reload uses the orderid parameter, which shadows the field;
                        // showIsReach always passes the field, so both are the same order.
                        if (data.getCode() == 200) {
                            orderDetailsPresenter.request(orderid);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 订单详情
     */
    OrderDetailsBean orderDetailsEntity;

    /**
     * Reports whether orderImgs contain more than two distinct image types; a null or empty list
     * counts as false. Button two calls it before opening ComitRepairInfoActivity for type "2"
     * orders in progress 6, 7 and 17.
     */
    public boolean isHaveType() {
        boolean haveType = false;
        if (!IsNull.isNull(orderImgs)) {
            ArrayList<Integer> imgTypes = new ArrayList<>();
            for (OrderImgBean orderImg : orderImgs) {
                imgTypes.add(orderImg.getType());
            }
            //利用set不能存相同数据的特性
            Set set = new HashSet<>(imgTypes);
            // The HashSet drops repeated types. Types [1, 1, 2, 3] give the set {1, 2, 3}, size 3,
            // so this returns true; [1, 2, 2] gives size 2 and returns false.
            haveType = set.size() > 2;//超过两种图片类型说明每项状态都上传了图片
        }
        return haveType;
    }

    /**
     * Handles the detail response and redraws the whole screen from it. Every branch sets text or
     * visibility from scratch for the fields it covers, but views that a branch does not touch
     * keep whatever an earlier render left.
     */
    private class OrderDetailsCall implements DataCall<BaseBean<OrderDetailsBean>> {


        @SuppressLint("SetTextI18n")
        @Override
        public void success(BaseBean<OrderDetailsBean> data) throws IOException {
            XUtil.dismissLoading();
            // Only code 200 renders. Any other code shows the server message and leaves the
            // previous render in place, including the old progress, results and images.
            if (data.getCode() == 200) {
                mReslutJson = new Gson().toJson(data.getData().getRepairResults());
                OrderImgJson = new Gson().toJson(data.getData().getOrderImgs());
                orderImgs = data.getData().getOrderImgs();
                checkGroupSmart.finishRefresh();
                OrderDetailsBean entity = data.getData();
                orderDetailsEntity = data.getData();
                // progress is cached here and read later by onClick, the send button and the
                // popup, so all of them act on the state of this response.
                progress = entity.getProgress();
                list = new ArrayList<>();
                // The new ArrayList is replaced right away by the entity's own list. Later clear()
                // calls in MyPliesCall therefore empty that list object.
                list = entity.getList();
                lat = entity.getLat();
                lon = entity.getLon();
                addressName = entity.getAddressName();
                /**
                 * 判断按钮是否隐藏
                 */
                if (entity.getProgress() == 2) {
                    // Progress 2 (awaiting acceptance) hides button one for everyone; every other
                    // progress makes it visible before the role checks below may hide it again.
                    btnOne.setVisibility(View.GONE);
                } else {
                    btnOne.setVisibility(View.VISIBLE);
                }
                // Type "1" is a user order: it shows the service price row and hides the task,
                // order-info and acceptance panels. Type "2" is an entered repair order and does
                // the reverse. Any other type only sets the source label.
                if (entity.getOrderType() != null && entity.getOrderType().equals("1")) {
                    /**
                     * 订单来源
                     */
                    tv_acceptance_source.setText("订单来源：用户订单");
                    /**
                     * 服务地址标题
                     */
                    mTvAddress.setText("服务地址：");
                    /**
                     * 上门时间标题
                     */
                    tvDoortimeView.setText("上门时间：");
                    /**
                     * 内容标题
                     */
                    mTvContent.setText("服务内容：");
                    /**
                     * 内容名称
                     */
                    mTvRepairContent.setText(entity.getTypeName());
                    /**
                     * 服务费估价
                     */
                    mLLServerPrice.setVisibility(View.VISIBLE);
                    // Concatenates getServerPrice() directly, so a null server price shows as
                    // "￥null" in this row.
                    mTvServerPrice.setText("￥" + entity.getServerPrice());
                    mLLTask.setVisibility(View.GONE);
                    mLLOrderInfo.setVisibility(View.GONE);
                    mLLAdminAcceptance.setVisibility(View.GONE);
                    tvServerName.setVisibility(View.GONE);
                } else if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                    /**
                     * 订单来源
                     */
                    tv_acceptance_source.setText("订单来源：录入订单");
                    /**
                     * 服务地址标题
                     */
                    mTvAddress.setText("报修地址：");
                    /**
                     * 上门时间标题
                     */
                    tvDoortimeView.setText("预约时间：");
                    /**
                     * 内容标题
                     */
                    mTvContent.setText("报修内容：");
                    /**
                     * 内容名称
                     */
                    mTvRepairContent.setText(entity.getRepairContentName());

                    /**
                     * 服务费估价
                     */
                    mLLServerPrice.setVisibility(View.GONE);
                    /**
                     * 工单
                     */
                    mLLTask.setVisibility(View.VISIBLE);
                    /**
                     * 订单信息
                     */
                    mLLOrderInfo.setVisibility(View.VISIBLE);
                    /**
                     * 受理人信息
                     */
                    mLLAdminAcceptance.setVisibility(View.VISIBLE);
                    /**
                     * 业务内容
                     */
                    tvServerName.setVisibility(View.VISIBLE);
                    // Only type "2" swaps the header icon; the other types keep whatever icon the
                    // layout or an earlier render set.
                    ivDetailsType.setImageResource(R.mipmap.orderdetail_repair_icon);
                } else {
                    // A type that is neither "1" nor "2" (including null) gets the same source
                    // label as type "2" but keeps every panel's visibility from earlier renders.
                    tv_acceptance_source.setText("订单来源：录入订单");

                }
                // The copy button is only ever hidden here, never shown again, so once one load
                // has an empty code it stays hidden for later loads on the same screen.
                mAcceptanceCode = entity.getAcceptanceCode();
                tv_acceptance_orderid.setText("受理编号：" + (entity.getAcceptanceCode() == null ? "" : entity.getAcceptanceCode()));
                // Null and empty are treated alike: both hide the acceptance copy button.
                if (entity.getAcceptanceCode() == null || entity.getAcceptanceCode().equals("")) {
                    acceptance_btn_copy.setVisibility(View.GONE);
                }
                /**
                 * 备注
                 */
                mTvRemark.setVisibility(View.VISIBLE);
                // The remark view is always made visible, but its text changes only when waterPay
                // and its remark are both non-null; otherwise it keeps the text from the layout or
                // from an earlier load.
                if (entity.getWaterPay() != null) {
                    if (entity.getWaterPay().getRemark() != null) {
                        mTvRemark.setText("备注：" + entity.getWaterPay().getRemark());
                    }
                }


                // Type "2" shows the assignor's name and time; other types show the acceptance
                // person and acceptance time under a different label.
                if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                    /**
                     * 到达时间
                     */
                    if (entity.getStartDoorTime() > 0) {
                        // The arrival time shows only when getStartDoorTime() is above zero; at
                        // zero or below the view keeps its earlier visibility.
                        tv_doortime_time.setVisibility(View.VISIBLE);
                        tv_doortime_time.setText("到达时间：" + DateUtils.setTime(String.valueOf(entity.getStartDoorTime()), "yyyy-MM-dd HH:mm:ss"));
                    }
                    String reportType = "";
                    // Maps the codes "1" through "8" to display labels; any other code leaves the
                    // label empty. A null report type makes this string switch throw.
                    switch (entity.getReportType()) {
                        case "1":
                            reportType = "客户来电";
                            break;
                        case "2":
                            reportType = "110";
                            break;
                        case "3":
                            reportType = "8890";
                            break;
                        case "4":
                            reportType = "市民援助中心";
                            break;
                        case "5":
                            reportType = "12319";
                            break;
                        case "6":
                            reportType = "96365";
                            break;
                        case "7":
                            reportType = "公众微信号";
                            break;
                        case "8":
                            reportType = "其他";
                            break;
                    }
                    tv_acceptance_type.setText("报修类型：" + reportType);
                    tv_details_acceptanceuser.setText("分配人：" + (entity.getAssignorName() == null ? "" : entity.getAssignorName()));
                    String time = "";
                    // The assignor time must be parseable by Long.parseLong; it is parsed and
                    // turned back into text before DateUtils.setTime formats it.
                    if (entity.getAssignorTime() != null) {
                        time = DateUtils.setTime(String.valueOf(Long.parseLong(entity.getAssignorTime())), "yyyy-MM-dd HH:mm:ss");
                    }
                    tv_acceptance_ontime.setText("分配时间：" + time);


                } else {
                    // Non-"2" orders print the report type and acceptance person raw; a null value
                    // shows as the text "null".
                    tv_acceptance_type.setText("报修类型：" + entity.getReportType());
                    tv_details_acceptanceuser.setText("受理人：" + entity.getAcceptancePerson());
                    String time = "";
                    if (entity.getAcceptanceTime() != null) {
                        time = DateUtils.setTime(String.valueOf(Long.parseLong(entity.getAcceptanceTime())), "yyyy-MM-dd HH:mm:ss");
                    }
                    tv_acceptance_ontime.setText("受理时间：" + time);
                }
                /**
                 * 报修户号
                 */
                if (entity.getReportAccountNo() != null && !entity.getReportAccountNo().equals("")) {
                    tv_acceptance_num.setText("报修户号：" + entity.getReportAccountNo());
                } else {
                    tv_acceptance_num.setText("报修户号：");
                }
                /**
                 * 报修户名
                 */
                if (entity.getReportAccountName() != null && !entity.getReportAccountName().equals("")) {
                    tv_acceptance_name.setText("报修户名：" + entity.getReportAccountName());
                } else {
                    tv_acceptance_name.setText("报修户名：");
                }
                // The repair time must parse as an Integer. Zero or null leaves only the label,
                // and any other value is formatted with DateUtils.setTime.
                if (entity.getRepairTime() != null && (Integer.valueOf(entity.getRepairTime())) != 0) {
                    tv_acceptance_time.setText("报修时间：" + DateUtils.setTime(entity.getRepairTime(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    tv_acceptance_time.setText("报修时间：");
                }
                /**
                 * 处理部门
                 */
                tv_details_acceptanceplace.setText("处理部门：" + entity.getOrganizeName());
                // Sets the status label, time rows, price rows and buttons for each progress
                // value. 1 awaits dispatch, 2 awaits acceptance, 3, 4, 5, 6, 12, 13 and 15 await
                // service, 7, 16 and 17 are in service, 8 is cancelled, and 9, 10 and 14 are
                // complete. Values outside these cases change nothing here.
                switch (progress) {
                    case 1:
                        tvDetailsStates.setTextColor(Color.parseColor("#9B73E2"));
                        tvDetailsStates.setText("待派单");
                        tvAcceptTime.setVisibility(View.GONE);
                        tvStarttimeTime.setVisibility(View.GONE);
                        tvEndtimeTime.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        mPriceTitle.setVisibility(View.GONE);
                        tvAdmindTime.setVisibility(View.GONE);

                        mLLMoney.setVisibility(View.GONE);
                        mLLStaff.setVisibility(View.GONE);

                        // Awaiting dispatch: button one transfers the order out and button two
                        // dispatches it, matching the progress 1 cases in onClick.
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_red));
                        btnOne.setText("转出订单");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("立即派单");
                        // The only state that turns the buttons back on for role 1, undoing the
                        // hiding done in initData.
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.VISIBLE);
                            btnTwo.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Awaiting acceptance: the price rows and times are hidden. Role 1 sees the
                    // staff panel without buttons; other roles keep button two (accept) and lose
                    // button one by the check above.
                    case 2:
                        tvDetailsStates.setText("待接单");
                        mLLMoney.setVisibility(View.GONE);
                        tvAcceptTime.setVisibility(View.GONE);
                        tvStarttimeTime.setVisibility(View.GONE);
                        tvEndtimeTime.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        mPriceTitle.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            mLLStaff.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Cases 3 and 4 render the same. Button two's label depends on the type: "2"
                    // confirms arrival and others pick a repair plan, matching the onClick
                    // branches for progress 3.
                    case 3:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnOne.setText("申请配件");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("确认到达现场");
                        } else {
                            btnTwo.setText("选择维修方案");
                        }
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnOne.setText("申请配件");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("确认到达现场");
                        } else {
                            btnTwo.setText("选择维修方案");
                        }
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Plan stage. For type "2" button one picks a plan, button two starts service
                    // and the photo button appears. Other types show "change plan" and a
                    // waiting-for-customer label on button two.
                    case 5:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("开始服务");
                            btnOne.setText("选择维修方案");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnOne.setText("更改维修方案");
                            btnTwo.setText("客户确认价格中");
                        }

                        mLLMoney.setVisibility(View.VISIBLE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        // Clearing before reset makes the adapter show only this response's items
                        // instead of appending to the last ones.
                        listAdapter.clear();
                        listAdapter.reset(list);
                        System.out.println("==============" + SpUtil.getInt("role"));
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Type "2" gets "complete service" on button two plus the photo button; other
                    // types get "start service". Both keep "change plan" on button one.
                    case 6:
                        tvDetailsStates.setText("待服务");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("完成服务");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnTwo.setText("开始服务");
                        }
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // In service. Button two always completes the service; button one changes the
                    // plan, labelled as picking a plan for type "2", which onClick opens without a
                    // confirmation dialog.
                    case 7:
                        tvDetailsStates.setText("服务中");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        mLLMoney.setVisibility(View.VISIBLE);
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnOne.setText("选择维修方案");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnOne.setText("更改维修方案");
                        }

                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("完成服务");
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            mLLStaff.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Cancelled: hides the action area and time and price rows, then shows the
                    // cancel time from getQuitTime().
                    case 8:
                        tvDetailsStates.setText("已取消");
                        tvStarttimeTime.setVisibility(View.GONE);
                        tvAcceptTime.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        tvAdmindTime.setVisibility(View.GONE);
                        tvDoortime.setVisibility(View.GONE);
                        tvDoortimeView.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        /**
                         * 取消时间
                         */
                        tv_quit_time.setVisibility(View.VISIBLE);
                        // DateUtils.setTime receives getQuitTime() as is, so it must be in the
                        // form that helper accepts.
                        tv_quit_time.setText("取消时间：" + DateUtils.setTime(entity.getQuitTime(), "yyyy-MM-dd HH:mm:ss"));
                        break;
                    // Complete. The action area is hidden, but type "2" brings it back with only
                    // the photo button and a "repair result" button two, which opens
                    // ResultRepairActivity with mReslutJson.
                    case 9:
                        tvDetailsStates.setText("已完成");

                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        mLLMoney.setVisibility(View.VISIBLE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            mLLStaff.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        // This check runs after the role check, so for type "2" orders the result
                        // buttons show even for role 1.
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            llBtn.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btn_three.setVisibility(View.VISIBLE);
                            btnTwo.setVisibility(View.VISIBLE);
                            btnTwo.setText("维修结果");
                        }
                        break;
                    // Renders the same as case 9: a second completed state with identical buttons
                    // and price rows.
                    case 10:
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvDetailsStates.setText("已完成");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        mLLMoney.setVisibility(View.VISIBLE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            mLLStaff.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            llBtn.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btn_three.setVisibility(View.VISIBLE);
                            btnTwo.setVisibility(View.VISIBLE);
                            btnTwo.setText("维修结果");
                        }
                        break;
                    // Parts stage. Button one requests parts. Button two completes type "2" orders
                    // (needing three image types) or offers the extra-fee question for the others.
                    case 12:
                        tvDetailsStates.setText("待服务");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnOne.setText("申请配件");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("完成服务");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnTwo.setText("选择维修方案");
                        }
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Each render in this state opens the extra-fee dialog at once, so every
                    // reload, refresh or event while at progress 13 shows it again.
                    case 13:
                        //状态是更改维修方案开始添加工时费跟配件费
                        showIsPrice();
                        tvDetailsStates.setText("待服务");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));

                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("完成服务");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnTwo.setText("其他价格");
                        }
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Complete but with no action buttons for any type; case 14 is also one of the
                    // states that show the audit panel below.
                    case 14:
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvDetailsStates.setText("已完成");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        mLLMoney.setVisibility(View.VISIBLE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            mLLStaff.setVisibility(View.VISIBLE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Button one requests parts. Button two starts service only for type "2";
                    // other types keep whatever label button two had before.
                    case 15:
                        tvDetailsStates.setText("待服务");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("申请配件");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("开始服务");
                            btn_three.setVisibility(View.VISIBLE);
                        }
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // Like 13, this state opens the extra-fee dialog on every render, but its
                    // status reads as in service.
                    case 16:
                        //状态是更改维修方案开始添加工时费跟配件费
                        showIsPrice();
                        tvDetailsStates.setText("服务中");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("完成服务");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnTwo.setText("其他价格");
                        }
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                    // In service after a plan change. Type "2" completes (with the image check),
                    // while other types show a waiting-for-customer label that onClick does not
                    // act on.
                    case 17:
                        tvDetailsStates.setText("服务中");

                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));

                        if (entity.getOrderType() != null && entity.getOrderType().equals("2")) {
                            btnTwo.setText("完成服务");
                            btn_three.setVisibility(View.VISIBLE);
                        } else {
                            btnTwo.setText("客户确认价格中");
                        }
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        System.out.println("==============" + SpUtil.getInt("role"));
                        if (SpUtil.getInt("role") == 1) {
                            llBtn.setVisibility(View.GONE);
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.GONE);
                        }
                        break;
                }
                // The try also swallows a null type or null service type; in that case mOrderType
                // is still assigned (a null type as "") and the title text stays unchanged.
                try {
                    mOrderType = entity.getOrderType() == null ? "" : entity.getOrderType();
                    if (entity.getOrderType().equals("1")) {
                        tvDetailsName.setText(entity.getServerType().getParentName());
                    } else if (entity.getOrderType().equals("2")) {
                        tvDetailsName.setText("抢修订单");
                    } else {
                        tvDetailsName.setText("录入订单");
                    }
                } catch (Exception e) {
                }
                // Loads no real image, so the avatar always comes from the placeholder/error
                // resource, drawn with a circle crop.
                Glide.with(AdminOrderDetailActivity.this).load("")
                        .placeholder(R.mipmap.avrate_imageset)
                        .error(R.mipmap.avrate_imageset)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImgHead);
                mTvStaffname.setText(entity.getStaffName());
                // The background reflects whether the order's staff phone is present; the staff
                // call button dials this number.
                staffphone = entity.getStaffPhone();
                if (staffphone == null || staffphone.equals("")) {
                    relBtnStaffPhone.setBackgroundResource(R.drawable.btn_unclick);
                } else {
                    relBtnStaffPhone.setBackgroundResource(R.drawable.btn_bg_green);
                }
                addressName = entity.getAddressName();
                tvDetailsAddress.setText("" + addressName);
                // The door time must be parseable by Integer.valueOf. Zero or null clears the
                // text; other values are formatted to the minute.
                if (entity.getDoorTime() != null && (Integer.valueOf(entity.getDoorTime())) != 0) {
                    tvDoortime.setText(DateUtils.setTime(String.valueOf(entity.getDoorTime()), "yyyy-MM-dd HH:mm"));
                } else {
                    tvDoortime.setText("");
                }
                /**
                 * 服务内容
                 */
                String busuness = entity.getBusuness();
                tvServerName.setText("业务内容：" + busuness);
                // User orders (type "1") show the problem text in the remark row and all other
                // types, a null type included, show the remark.
                if ("1".equals(entity.getOrderType())) {
                    String problem = entity.getProblem();
                    if (IsNull.isNull(problem)) {
                        tvRemarke.setText("");
                    } else {
                        tvRemarke.setText("" + problem);
                    }
                } else {
                    String remark = entity.getRemark();
                    if (IsNull.isNull(remark)) {
                        tvRemarke.setText("");
                    } else {
                        tvRemarke.setText("" + remark);
                    }
                }
                // Images arrive as one comma-separated string; "a.jpg,b.jpg" becomes two grid
                // items. When the string is empty the adapter keeps the previous images.
                String img = entity.getImg();
                List<String> imgs = new ArrayList<>();
                if (!IsNull.isNull(img)) {
                    String[] split = img.split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgs.add(split[i]);
                    }
                    recyivAdapter.clear();
                    recyivAdapter.reset(imgs);
                }
                String name = entity.getName();

                // Type "1" calls the user's phone and the others the order's contact phone. The
                // chosen number also picks the call button's background.
                if ("1".equals(entity.getOrderType())) {
                    phone = entity.getUserPhone();
                } else {
                    phone = entity.getPhone();
                }
                if (phone == null || phone.equals("")) {
                    relBtnPhone.setBackgroundResource(R.drawable.btn_unclick);
                } else {
                    relBtnPhone.setBackgroundResource(R.drawable.btn_bg_green);
                }
                tvLianxiren.setText(name);
                // Price rows are written only when a service type exists; without one they keep
                // their earlier text. A missing server price shows as 0.0.
                if (entity.getServerType() != null) {
                    double price = entity.getServerType().getPrice();
                    String serverPrice = entity.getServerPrice();
                    tvDetailsPrice.setText("¥" + price);
                    if (IsNull.isNull(serverPrice)) {
                        tvYuguPrice.setText("¥" + "0.0");
                    } else {
                        tvYuguPrice.setText("¥" + serverPrice);
                    }
                }
                // Caches the server's order id for copy, transfer and dispatch, then prints it.
                mOrderNum = entity.getId();
                tvDetailsOrderid.setText("订单号：" + mOrderNum);
                // All five timestamps use the same pattern and go to DateUtils.setTime via
                // String.valueOf. Views for states that have not happened yet are hidden by the
                // progress switch above, not here.
                String key = "yyyy-MM-dd HH:mm:ss";
                String s = DateUtils.setTime(String.valueOf(entity.getCreateTime()), key);
                tvCreateTime.setText("下单时间：" + s);
                s = DateUtils.setTime(String.valueOf(entity.getAdminTime()), key);
                tvAdmindTime.setText("派单时间：" + s);
                s = DateUtils.setTime(String.valueOf(entity.getAcceptTime()), key);
                tvAcceptTime.setText("接单时间：" + s);
                s = DateUtils.setTime(String.valueOf(entity.getStartServerTime()), key);
                tvStarttimeTime.setText("开始时间：" + s);
                s = DateUtils.setTime(String.valueOf(entity.getEndServerTime()), key);
                tvEndtimeTime.setText("完成时间：" + s);
                amount = entity.getAmount();
                /**
                 * 工单
                 */
                mTvTaskType.setText(entity.getRepairContentChildName());
                if (entity.getTableNo() != null && !entity.getTableNo().equals("")) {
                    tv_table_num.setText("表号：" + entity.getTableNo());
                } else {
                    tv_table_num.setText("表号：");
                }
                // The labour row shows otherAmount, the other-fee row shows repairAmount and the
                // total row shows amount. A null waterPay shows 0.0 in all three.
                OrderDetailsBean.WaterPayBean waterPay = entity.getWaterPay();
                if (waterPay != null) {
                    double otherAmount = waterPay.getOtherAmount();
                    double repairAmount = waterPay.getRepairAmount();
                    double amount = waterPay.getAmount();
                    tvRengongPrice.setText("¥" + otherAmount);
                    tvQitaPrice.setText("¥" + repairAmount);
                    tvHePrice.setText("¥" + amount);
                } else {
                    tvRengongPrice.setText("¥" + "0.0");
                    tvQitaPrice.setText("¥" + "0.0");
                    tvHePrice.setText("¥" + "0.0");
                }

                // Refills listBeans in place so MyPliesCall merges against the current order
                // items; a null list would make addAll throw.
                List<OrderDetailsBean.ListBean> beanList = entity.getList();
                listBeans.clear();
                listBeans.addAll(beanList);
                String auditState = entity.getAuditState();
                tvAuditName.setText(entity.getAuditName());
                if (!IsNull.isNull(entity.getAuditTime())) {
                    String time = entity.getAuditTime();
                    tvAuditTime.setText(DateUtils.setTime(time, "yyyy-MM-dd HH:mm:ss"));
                }

                // The audit panel never shows for user orders or an unknown type. For others it
                // appears only in the completed states 9, 10 and 14, and then depends on the audit
                // state.
                if (entity.getOrderType() == null || entity.getOrderType().equals("1")) {
                    llAuditInfo.setVisibility(View.GONE);
                } else {
                    switch (progress) {
                        case 9:
                        case 10:
                        case 14:
                            llAuditInfo.setVisibility(View.VISIBLE);
                            tvAuditFeedback.setText("" + entity.getAuditOpinion());
                            // "1" (pending) hides the panel, "2" (passed) shows it and hides the
                            // edit-results button, and "3" (rejected) shows it with the
                            // edit-results button. Other values leave the panel visible with the
                            // earlier status text.
                            switch (auditState) {
                                case "1":
                                    llAuditInfo.setVisibility(View.GONE);
                                    tvAuditStates.setText("待处理");
                                    break;
                                case "2":
                                    llAuditInfo.setVisibility(View.VISIBLE);
                                    tvAuditStates.setText("审核通过");
                                    tvAuditStates.setTextColor(ColorUtils.parseColor(R.color.auditor_pass));
                                    btnUpdateStock.setVisibility(View.GONE);
                                    break;
                                case "3":
                                    llAuditInfo.setVisibility(View.VISIBLE);
                                    tvAuditStates.setTextColor(ColorUtils.parseColor(R.color.auditor_nopass));
                                    tvAuditStates.setText("审核未通过");
                                    btnUpdateStock.setVisibility(View.VISIBLE);
                                    break;
                            }
                            break;
                        default:
                            llAuditInfo.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Handles the accept request. On code 200 it reloads the order and closes the loading dialog;
     * otherwise it shows the server message.
     */
    private class ReceivOrderCall implements DataCall<BaseBean> {


        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("接单成功");
                XUtil.dismissLoading();

            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * Builds the plan popup's stock list from the staff's stock merged with the parts already on
     * the order. It also installs the price listener and the send action, so it must run after
     * getPopuwindowselect has created the views it writes into.
     */
    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {


        @SuppressLint("SetTextI18n")
        @Override
        public void success(BaseBean<List<StockBean>> data) throws IOException {
            if (data.getCode() == 200) {
                // The new list is replaced at once by the response data, so later adds go into the
                // response's own list.
                stockBeanList = new ArrayList<>();
                stockBeanList = data.getData();
                tvrengong.setText("¥0.0");
                stockplanAdapter.clear();

                ArrayList<StockBean> stockBeans = new ArrayList<>();
                if (!IsNull.isNull(stockBeanList)) {
                    for (StockBean stockBean : stockBeanList) {
                        // Compares every stock entry with every order item. A match adds the
                        // item's stockNum to that stock entry's quantity; each mismatched pair
                        // makes a StockBean copy of the order item.
                        for (OrderDetailsBean.ListBean listBean : listBeans) {
                            // getIdentifier() must be non-null on every stock entry, or equals
                            // throws here.
                            if (stockBean.getIdentifier().equals(listBean.getStockCode())) {
                                stockBean.setQuantity(stockBean.getQuantity() + listBean.getStockNum());
                            } else {
                                // A copy is made once per non-matching stock entry, so one order
                                // item can appear many times in stockBeans; removeStock collapses
                                // them by identifier.
                                System.out.println("==========" + listBean.getStockName());
                                StockBean itemStockBean = new StockBean();
                                itemStockBean.setId(listBean.getId());
                                itemStockBean.setName(listBean.getStockName());
                                itemStockBean.setBelong(listBean.getBelong());
                                itemStockBean.setType(listBean.getType());
                                itemStockBean.setImg(listBean.getImg());
                                itemStockBean.setQuantity(listBean.getStockNum());
                                itemStockBean.setStaffId(listBean.getStaffId());
                                itemStockBean.setIdentifier(listBean.getStockCode());
                                stockBeans.add(itemStockBean);

                            }
                        }
                    }
                    // The dedup runs twice: once for this log line and once for the list used
                    // below, and both calls give the same result.
                    Gson gson = new Gson();
                    System.out.println("=======" + gson.toJson(removeStock(stockBeans)));
                    List<StockBean> uniqueStockBeans = new ArrayList<>();
                    uniqueStockBeans = removeStock(stockBeans);
                    // Appends order items whose identifier is missing from the staff stock. With
                    // stock {A, B} and order items {B, C}, B's quantity grows by its stockNum and
                    // C is added, giving A, B and C.
                    for (int k = 0; k < uniqueStockBeans.size(); k++) {
                        boolean isSame = false;
                        for (int m = 0; m < stockBeanList.size(); m++) {
                            if (uniqueStockBeans.get(k).getIdentifier().equals(stockBeanList.get(m).getIdentifier())) {
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            uniqueStockBeans.get(k).setQuantity(uniqueStockBeans.get(k).getQuantity());
                            stockBeanList.add(uniqueStockBeans.get(k));
                        }
                    }

                    // Reads the first entry's time price, so this branch expects the list to have
                    // at least one element.
                    timePrice = stockBeanList.get(0).getTimePrice();
                    stockplanAdapter.reset(stockBeanList);
                    // Empties list, which points at the entity's own item list, so the detail
                    // adapter's source is cleared until the next load.
                    list.clear();
                    // Recomputes both totals from every entry on each item change, not just the
                    // changed one. price 10, timePrice 5 and num 2 give 30 for the total and 10
                    // for labour.
                    stockplanAdapter.setonItemclicked(new StockplanAdapter.onItemclicked() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onitemssuccess(StockBean stockBean, int id, int num) {
                            double allMoney = 0;
                            double gongMoney = 0;
                            for (StockBean bean : stockBeanList) {
                                double price = bean.getPrice();//用户配件价格
                                int quantity = bean.getNum();//用户配件数量
                                double timePrice = bean.getTimePrice();
                                //计算总配件金额
                                double count = Double.parseDouble(String.valueOf(quantity));
                                gongMoney += timePrice * count;
                                allMoney += (price + timePrice) * count;
                            }
                            // Built from a double, so the BigDecimal holds the double's exact
                            // binary value before HALF_UP rounds it to two decimals; 12.345 may
                            // round to 12.34 for that reason.
                            BigDecimal b1 = new BigDecimal(allMoney);
                            double m = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            BigDecimal b2 = new BigDecimal(gongMoney);
                            double g = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvPrice.setText("¥" + String.valueOf(m));
                            tvrengong.setText("¥" + String.valueOf(g));
                        }
                    });
                }
                // Set only when the stock response succeeds, so the send button does nothing if
                // that request failed.
                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In progress 3, 4, 5 and 12 the chosen parts go straight to the customer.
                        // Any other progress first asks the server to change the plan, and
                        // UpdateTaskCall sends the parts after that succeeds.
                        if (progress == 12 || progress == 4 || progress == 3 || progress == 5) {
                            ArrayList<StockBean> stockBeans = new ArrayList<>();
                            if (stockBeanList != null && stockBeanList.size() != 0) {
                                for (StockBean bean : stockBeanList) {
                                    int quantity = bean.getNum();//用户配件数量
                                    if (quantity > 0) {
                                        bean.setQuantity(bean.getNum());
                                        stockBeans.add(bean);
                                    }
                                }
                            }
                            Applys applys = new Applys();
                            applys.setList3(stockBeans);
                            sendCustomerPresenter.request(orderid, staffId, applys);
                        } else {
                            // Passes the string "true" as the plan-change flag, then dismisses the
                            // popup without waiting for the response.
                            updateTaskPresenter.request(staffId, orderid, "true");//更换方案
                        }
                        popupWindow.dismiss();
                    }
                });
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
     * Removes duplicates by identifier with a TreeSet, so among equal identifiers only the first
     * one added survives. The result comes back sorted by identifier: [C, A, C'] returns [A, C].
     * Null identifiers make the comparator throw.
     */
    private ArrayList<StockBean> removeStock(ArrayList<StockBean> stockList) {
        Set<StockBean> set = new TreeSet<>(new Comparator<StockBean>() {
            @Override
            public int compare(StockBean o1, StockBean o2) {
                return o1.getIdentifier().compareTo(o2.getIdentifier());
            }
        });
        set.addAll(stockList);
        return new ArrayList<>(set);
    }

    /**
     * After the parts are sent, code 200 reloads the order so the new progress and prices show;
     * other codes only show the server message.
     */
    private class SendCustomerCall implements DataCall<BaseBean> {


        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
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
     * Handles the extra-fee submission from showdialog or showIsPrice. On code 200 it only reloads
     * the order.
     */
    private class ArriveCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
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
     * On code 200 it reloads the order and confirms that service started; it does not dismiss the
     * loading dialog.
     */
    private class StartServerCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("已开始服务");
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
     * Handles the completion submission from showdialogend. On code 200 it reloads the order and
     * confirms completion.
     */
    private class ComPleteCall implements DataCall<BaseBean> {


        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("订单已完成");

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
     * A successful reject closes the screen at once, since a rejected order is no longer this
     * staff member's.
     */
    private class RejectCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                finish();
                ToastUtil.showCenterToast("订单已拒绝！");
            } else {
                ToastUtil.showCenterToast("");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * Runs after the server accepts a plan change. It then sends the currently chosen parts, those
     * with num above zero, and reloads the order.
     */
    private class UpdateTaskCall implements DataCall<BaseBean> {


        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {

                ArrayList<StockBean> stockBeans = new ArrayList<>();
                // Iterates stockBeanList from the last stock response; the send button that leads
                // here is only wired after that response succeeded.
                for (StockBean bean : stockBeanList) {
                    int quantity = bean.getNum();//用户配件数量
                    if (quantity > 0) {
                        bean.setQuantity(bean.getNum());
                        stockBeans.add(bean);
                    }
                }
                Applys applys = new Applys();
                applys.setList3(stockBeans);
                sendCustomerPresenter.request(orderid, staffId, applys);
                orderDetailsPresenter.request(orderid);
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
     * The item list of the last loaded order, shared by the progress rendering (reset into
     * listAdapter) and MyPliesCall (which clears it).
     */
    List<OrderDetailsBean.ListBean> list = new ArrayList<>();

    //自定义弹窗选择维修方案
    @SuppressLint("SetTextI18n")
    private void getPopuwindowselect() {
        // The stock request is sent first. Its handler writes into tvrengong, stockplanAdapter,
        // btnSend and popupWindow, which are all assigned below within this call.
        myPliesPresenter.request(staffId);
        View view = View.inflate(this, R.layout.popwindow_select, null);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        btnShenqing = view.findViewById(R.id.btn_shenqing);
        btnSend = view.findViewById(R.id.btn_send);
        mRcycle = view.findViewById(R.id.recycle_stocklist);
        tvPrice = view.findViewById(R.id.tv_price);
        tvrengong = view.findViewById(R.id.tv_rengong);
        tvPrice.setText("¥0.00");
        // User orders send the plan to the customer for confirmation; the others just confirm the
        // plan.
        if (mOrderType.equals("1")) {
            btnSend.setText("发送给客户");
        } else {
            btnSend.setText("确认方案");
        }
        // Focusable with match-parent width. The popup is anchored to the bottom of the screen
        // through its own inflated view.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        // The popup is shown before outside touch and focus are set; the constructor's focusable
        // argument already made it focusable.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);//设置layout在PopupWindow中显示的位置
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity while the popup is open; the dismiss listener restores full opacity.
        changeWindowAlpha(0.5f);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mRcycle.setLayoutManager(ll);
        // A new adapter every time, so selections from an earlier popup are not carried over;
        // MyPliesCall refills it.
        stockplanAdapter = new StockplanAdapter(this);
        mRcycle.setAdapter(stockplanAdapter);

        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdminOrderDetailActivity.this, ApplyPartsActivity.class);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Every way of closing the popup — the close icon, the parts button, the send button or a
        // tap outside — restores the window to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Shows a bottom popup that dials the given number. Tapping call without CALL_PHONE also
     * requests it (request code 100); either way the dial screen opens with the number.
     */
    private void getPopuwindowphone(View v, String phone) {
        View view = View.inflate(this, R.layout.popwindow_phoneitem, null);
        RelativeLayout rel_phone = view.findViewById(R.id.rel_phone);
        TextView tv = view.findViewById(R.id.tv_popw_phone);
        RelativeLayout rel_phone_cancle = view.findViewById(R.id.rel_phone_cancle);
        tv.setText("呼叫：" + phone);
        PopupWindow phonePopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        phonePopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);//设置layout在PopupWindow中显示的位置
        phonePopWindow.setOutsideTouchable(true);
        phonePopWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        rel_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses CALL_PHONE even though ACTION_DIAL below needs no permission and
                // only opens the dialer with the number prefilled, so it opens in both cases.
                if (ContextCompat.checkSelfPermission(AdminOrderDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdminOrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phone));
                startActivity(intent);
            }
        });
        rel_phone_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopWindow.dismiss();
            }
        });
        phonePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Lists the installed map apps and hands the order's coordinates and address to the one
     * picked. With none installed it only shows a toast.
     */
    private void getPopuwindowmap(View v) {
        List maplist = maplist();
        if (IsNull.isNull(maplist)) {
            ToastUtil.showCenterToast("手机上未安装地图");
            return;
        }
        View view = View.inflate(this, R.layout.popw_map, null);
        RecyclerView recy_map = view.findViewById(R.id.recy_map);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_map.setLayoutManager(linearLayoutManager);
        MapListAdapter mapListAdapter = new MapListAdapter(this);
        recy_map.setAdapter(mapListAdapter);
        PopupWindow mapPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mapPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 20, 20);//设置layout在PopupWindow中显示的位置
        mapPopWindow.setOutsideTouchable(true);
        mapPopWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        mapListAdapter.reset(maplist);
        mapListAdapter.setonItemclicked(new MapListAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(String data, int postion) {
                // Both values are parsed on every tap, including the cancel entry, so lat and lon
                // must already hold numeric text from a loaded order.
                double latitude = Double.parseDouble(lat);
                double longitude = Double.parseDouble(lon);
                switch (data) {
                    case "高德地图":
                        GpsUtils.gotoGaodeMap(AdminOrderDetailActivity.this, latitude, longitude, addressName);
                        break;
                    case "百度地图":
                        GpsUtils.gotoBaiduMap(AdminOrderDetailActivity.this, latitude, longitude, addressName);
                        break;
                    case "腾讯地图":
                        GpsUtils.gotoTengxunMap(AdminOrderDetailActivity.this, latitude, longitude, addressName);
                        break;
                    case "取消":
                        mapPopWindow.dismiss();
                        break;
                }
            }
        });
        mapPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Builds the chooser labels from three map-app package names, in that order, keeping only
     * those Utils.isAvilible reports as installed. The labels must match the cases in
     * getPopuwindowmap's switch.
     */
    private List maplist() {
        List list = new ArrayList<String>();
        list.clear();
        List<String> pkgList = new ArrayList<>();
        pkgList.clear();
        pkgList.add("com.baidu.BaiduMap");
        pkgList.add("com.autonavi.minimap");
        pkgList.add("com.tencent.map");
        for (String pkgName : pkgList) {
            if (Utils.isAvilible(this, pkgName)) {
                if (pkgName.equals("com.baidu.BaiduMap")) {
                    list.add("百度地图");
                } else if (pkgName.equals("com.autonavi.minimap")) {
                    list.add("高德地图");
                } else if (pkgName.equals("com.tencent.map")) {
                    list.add("腾讯地图");
                }
            }
        }
        // The cancel entry is added only when at least one app was found, so an empty list still
        // means no map apps and triggers the toast.
        if (!IsNull.isNull(list)) {
            list.add("取消");
        }
        return list;
    }

    /**
     * 改变背景透明度、
     */
    void changeWindowAlpha(float alpha) {
        // Sets the dim flag and then uses the same value for both dimAmount and the window alpha.
        // 0.5 half-dims and half-fades the activity while a popup shows; 1 is used on dismiss.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = alpha;
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_order_detail;
    }

    //弹窗填写价格
    @SuppressLint("ResourceType")
    private void showdialog() {
        // The extra-fee dialog. Its confirm button sends the trimmed price and note with the
        // stored amount through arriveaPresenter, and ArriveCall reloads the order on success.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_rengongfei, null);
        btn_determin = inflate.findViewById(R.id.btn_determine);
        tvMsg = inflate.findViewById(R.id.edit_msg);
        editprice = inflate.findViewById(R.id.edit_price);
        queding = inflate.findViewById(R.id.tv_queding);
        quexiao = inflate.findViewById(R.id.tv_cancel);
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this).setView(inflate).create();

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edmsg = tvMsg.getText().toString().trim();
                edprice = editprice.getText().toString().trim();
                // Empty price or note text is sent as entered; this dialog does no checking of its
                // own.
                arriveaPresenter.request(orderid, amount, edprice, edmsg);
                dialog.dismiss();
            }
        });
        quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The completion dialog for non-"2" orders in progress 7. It needs picked photos and a
     * non-empty result note, then sends the photo paths and the note through completePresenter.
     */
    private void showdialogend() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_jieguo, null);
        btn_determin = inflate.findViewById(R.id.btn_determine);
        myrecycle = inflate.findViewById(R.id.iv_recycleview);
        tvMsg = inflate.findViewById(R.id.tv_msg);
        // Read right after inflation, so this first value is just the view's initial text; the
        // confirm button reads the note again.
        edmsg = tvMsg.getText().toString().trim();
        myrecycle.setLayoutManager(new GridLayoutManager(this, 3));
        gridImageAdapter = new GridImageAdapter(this);
        // Limits the grid to three photos, matching maxSelectNum(3) in the picker below.
        gridImageAdapter.setSelectMax(3);
        myrecycle.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                // Previews a tapped photo with the picker's viewer. Mime type 2 uses the video
                // player and 3 the audio player. selectHeadImg must be non-null here, since it is
                // dereferenced.
                if (selectHeadImg.size() > 0) {
                    LocalMedia media = selectHeadImg.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        default:
                            //预览图片
                            PictureSelector.create(AdminOrderDetailActivity.this)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectHeadImg);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            //预览视频
                            PictureSelector.create(AdminOrderDetailActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            //预览音频
                            PictureSelector.create(AdminOrderDetailActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Opens the image picker with request code 188, which onActivityResult matches.
        // Compression is on, so upLoadImages can upload each item's compressed file.
        gridImageAdapter.setonAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                /**
                 * 图片选择器
                 */
                PictureSelector.create(AdminOrderDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .maxSelectNum(3)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .cameraFileName("")// 拍照文件名
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressQuality(50)// 图片压缩质量
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isGif(true)// 是否显示gif图片
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(10)// 裁剪输出质量
                        .selectionMedia(selectHeadImg)// 传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // The confirm listener below captures this dialog, so it must be created before the
        // listener is set.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
        btn_determin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edmsg = tvMsg.getText().toString().trim();
                // A null list means no photos were ever picked; an upload error empties it.
                if (selectHeadImg == null || selectHeadImg.isEmpty()) {
                    Toast.makeText(AdminOrderDetailActivity.this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (edmsg.isEmpty()) {
                    Toast.makeText(AdminOrderDetailActivity.this, "请输入维修结果", Toast.LENGTH_SHORT).show();
                    return;
                }

                // By this point successful uploads have replaced each path with the server URL
                // returned by upLoadImages. Items still uploading keep their local path. The list
                // is filled afresh on each confirm, so a retry does not send earlier links again.
                imgUrlList.clear();
                for (LocalMedia media : selectHeadImg) {
                    imgUrlList.add(media.getPath());
                }
                String url = Utils.listToString(imgUrlList);
                completePresenter.request(orderid, url, edmsg);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //询问是否添加其他费用
    @SuppressLint("ResourceType")
    private void showIsPrice() {
        // Asks whether to add extra fees. "No" sends a price of "0" with an empty note through
        // arriveaPresenter at once; "yes" opens showdialog to enter them.
        build = new DialogBuilder(this)
                .title("温馨提示")
                .message("是否需要添加其他费用")
                .sureText("是")
                .cancelText("否")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored amount goes unchanged with a zero fee, so the server still
                        // receives a fee step for this order.
                        arriveaPresenter.request(orderid, amount, "0", "");
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showdialog();
                    }
                }).build();
        build.show();
    }

    /**
     * The last dialog built by showIsPrice, showIsReach or showIsUpdate; showIsUpdate's "no"
     * handler dismisses it through this field.
     */
    private Dialog build;

    /**
     * Asks for confirmation before marking arrival, which also starts service. Only "yes" calls
     * ReachComit; "no" does nothing further.
     */
    private void showIsReach() {
        build = new DialogBuilder(this)
                .title("提示")
                .message("确认到达后及为开始服务，是否已到达目的地？")
                .sureText("是")
                .cancelText("否")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the orderid field, so arrival is reported for the order this
                        // screen was opened with.
                        ReachComit(orderid);
                    }
                }).build();
        build.show();
    }

    /**
     * Warns that changing the plan needs the customer's approval again, then opens plan selection
     * on "yes".
     */
    private void showIsUpdate() {
        build = new DialogBuilder(this)
                .title("温馨提示")
                .message("确定更换维修方案吗？提交后需要用户再次确认。")
                .sureText("是")
                .cancelText("否")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        build.dismiss();
                    }
                }).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopuwindowselect();
                    }
                }).build();
        build.show();
    }

    /**
     * Only picker results (code 188 with RESULT_OK) are handled: the grid shows the picked photos
     * and uploading starts from the first one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectHeadImg = PictureSelector.obtainMultipleResult(data);
            gridImageAdapter.setList(selectHeadImg);
            gridImageAdapter.notifyDataSetChanged();
            // The loading dialog is shown before the upload starts, so it is dismissed when the
            // last upload succeeds or is skipped, or any upload fails.
            XUtil.showLoading(this, "加载中");
            upLoadImages(0);//上传图片开始
        }
    }

    //多图上传
    private void upLoadImages(int position) {
        // Uploads selectHeadImg one at a time. Each success swaps the item's path for the server
        // URL and recurses to the next index, and an empty compressed path skips straight to the
        // next index. A null compressed path makes equals throw here.
        if (!selectHeadImg.get(position).getCompressPath().equals("")) {
            File file = new File(selectHeadImg.get(position).getCompressPath());
            LogUtil.e("" + file);
            // Each file goes as one multipart part named "files", using its own file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image*//*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            LogUtil.e("" + body);
            // The request runs on a new thread and its result comes back on the main thread, so
            // the recursion and UI updates in onNext run on the main thread.
            RetrofitService.getInstance().getApiService().upload(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.string());
                        if (jsonObject.optInt("code") == 200) {
                            String json = jsonObject.toString();
                            UploadBean uploadBean = GsonUtils.parseJsonWithGson(json, UploadBean.class);
                            List<String> data = uploadBean.getData();
                            // Takes only the first URL of the response's data list, since exactly
                            // one file is sent per request.
                            selectHeadImg.get(position).setPath(data.get(0));
                            imgPosition = position + 1;
                            // With three photos this runs for indexes 0, 1 and 2; after index 2
                            // succeeds imgPosition is 3 and the loading dialog is dismissed.
                            if (imgPosition < selectHeadImg.size()) {
                                upLoadImages(imgPosition);//上传调用多图
                            } else {
                                XUtil.dismissLoading();
                            }
                        } else {
                            onError(new IOException(jsonObject.optString("msg")));
                        }
                    } catch (JSONException | IOException e) {
                        LogUtil.e("" + e);
                        e.printStackTrace();
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failed upload, or a reply that is not code 200 or cannot be read, drops
                    // all picked photos, including ones already uploaded, so the user must pick
                    // again.
                    selectHeadImg.clear();
                    gridImageAdapter.clear();
                    XUtil.dismissLoading();
                    Toast.makeText(AdminOrderDetailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                    LogUtil.e("upLoadImage--", "onCompleted");
                }
            });
        } else {
            LogUtil.e("");
            // Skips an item with an empty compressed path without uploading it; the skipped item
            // keeps its local path. A skipped last item dismisses the loading dialog.
            if (position + 1 < selectHeadImg.size()) {
                upLoadImages(position + 1);//上传调用多图
            } else {
                XUtil.dismissLoading();
            }
        }
    }

    //eventbus消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity entity) {
        // EventBus messages from other screens: "finish" closes this screen, while "comitrepair"
        // and "imgfinish" reload the order so results and photos show. A null message makes equals
        // throw.
        if (entity.getMsg().equals("finish")) {
            finish();
        } else if (entity.getMsg().equals("comitrepair")) {
            orderDetailsPresenter.request(orderid);
        } else if (entity.getMsg().equals("imgfinish")) {
            orderDetailsPresenter.request(orderid);
        }
    }

    /**
     * Unregisters from EventBus, pairing the register call in initView so a destroyed screen stops
     * receiving messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
