/*
 * Shows one repair order to the assigned staff member and drives it through its service steps.
 * initData reads the staff identity and the "orderid" extra, then asks OrderDetailsPresenter for
 * the order. OrderDetailsCall fills the screen and stores the numeric progress plus the
 * coordinates, phone, amount and part list that later actions read. The two bottom buttons do
 * different things depending on progress: accept or reject, apply for parts, pick a repair plan,
 * start service, add extra charges or finish with photos. Each action's callback asks for the
 * details again, so progress, labels and buttons refresh after every step.
 */
package com.galroto.Server.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.UploadBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.RetrofitService;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header back arrow, both bottom buttons, the copy and phone
 * rows and the location text, so every tap goes through the one onClick switch.
 */
public class ServerOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_details_type)
    ImageView ivDetailsType;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_doortime)
    TextView tvDoortime;
    @BindView(R.id.tv_doortime_view)
    TextView tvDoortimeView;
    @BindView(R.id.tv_remarke)
    TextView tvRemarke;
    @BindView(R.id.tv_details_address)
    TextView tvDetailsAddress;
    @BindView(R.id.rel_btn_phone)
    RelativeLayout relBtnPhone;

    @BindView(R.id.tv_details_price)
    TextView tvDetailsPrice;
    @BindView(R.id.tv_details_orderid)
    TextView tvDetailsOrderid;
    @BindView(R.id.rel_btn_copy)
    RelativeLayout relBtnCopy;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_admind_time)
    TextView tvAdmindTime;
    @BindView(R.id.tv_accept_time)
    TextView tvAcceptTime;
    @BindView(R.id.tv_starttime_time)
    TextView tvStarttimeTime;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.tv_details_acceptanceuser)
    TextView tv_details_acceptanceuser;
    @BindView(R.id.tv_details_acceptanceplace)
    TextView tv_details_acceptanceplace;
    @BindView(R.id.tv_yugu_price)
    TextView tvYuguPrice;
    @BindView(R.id.tv_endtime_time)
    TextView tvEndtimeTime;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_details_states)
    TextView tvDetailsStates;
    @BindView(R.id.tv_details_ordertime)
    TextView tv_details_ordertime;
    @BindView(R.id.tv_rengong_price)
    TextView tvRengongPrice;
    @BindView(R.id.tv_qita_price)
    TextView tvQitaPrice;
    @BindView(R.id.tv_he_price)
    TextView tvHePrice;
    @BindView(R.id.tv_acceptance_time)
    TextView tv_acceptance_time;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.recy_ivlist)
    RecyclerView recyIvlist;
    @BindView(R.id.rel_heji_price)
    RelativeLayout relHejiPrice;
    @BindView(R.id.rel_rengong_price)
    RelativeLayout relRengongPrice;
    @BindView(R.id.rel_other_price)
    RelativeLayout relOtherPrice;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_details_ordernum)
    TextView tv_details_ordernum;
    @BindView(R.id.mLLAdminOrder)
    LinearLayout mLLAdminOrder;
    @BindView(R.id.mLLMoney)
    LinearLayout mLLMoney;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.mLLAdminAcceptance)
    LinearLayout mLLAdminAcceptance;

    /**
     * Popup for choosing a repair plan, created in getPopuwindowselect; it is a field because the
     * send button wired in MyPliesCall has to dismiss it.
     */
    private PopupWindow popupWindow;
    private TextView tvPrice;
    private ImageView ivDismiss;
    private Button btnShenqing;
    private Button btnSend;
    /**
     * Recreated each time the plan popup opens; MyPliesCall fills it with stock items and listens
     * for quantity changes.
     */
    private StockplanAdapter stockplanAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OrderDetailsPresenter orderDetailsPresenter;

    private RecyivAdapter recyivAdapter;
    private ListAdapter listAdapter;
    private ReceivOrderPresenter receivOrderPresenter;
    private SendCustomerPresenter sendCustomerPresenter;
    /**
     * Order id from the launching intent; every presenter request on this screen is keyed by it.
     */
    private String orderid;
    /**
     * Staff id read from SpUtil under "id"; it is sent with the accept, reject, stock-list and
     * send-plan requests.
     */
    private String staffId;
    private String staffPhone;
    private MyPliesPresenter myPliesPresenter;
    /**
     * Stock list from the last MyPliesCall response. The price total and the send button read each
     * item's num, which StockplanAdapter changes as the user adjusts quantities.
     */
    private List<StockBean> stockBeanList;
    private StartSeverPresenter startSeverPresenter;
    private ArriveaPresenter arriveaPresenter;
    private CompletePresenter completePresenter;
    private RecyclerView myrecycle;
    private RejectPresenter rejectPresenter;
    private GridImageAdapter gridImageAdapter;
    private Button btn_determin;
    private EditText tvMsg;
    private String edmsg;
    /**
     * Order amount from the last details response, passed unchanged to every arrive request.
     */
    private String amount;
    private DialogBuilder dialogBuilder;
    private EditText editprice;
    private String edprice;
    /**
     * Images picked in the completion dialog. After each upload succeeds, its path is replaced by
     * the server URL, so the completion request sends URLs and not local paths.
     */
    private List<LocalMedia> selectHeadImg;
    private UpdateTaskPresenter updateTaskPresenter;
    /**
     * Customer phone from the last details response, shown and dialled by the phone popup.
     */
    private String phone;
    /**
     * Index of the next image to upload in the sequential upload chain.
     */
    private int imgPosition = 0;
    /**
     * Holds the paths of selectHeadImg when the completion dialog is confirmed (cleared first on
     * each confirm), and is joined into one string for the complete request.
     */
    private List<String> imgUrlList=new ArrayList<>();
    private TextView queding;
    private TextView quexiao;
    private RecyclerView mRcycle;
    private TextView tvrengong;
    private double timePrice;
    /**
     * Order status code from the last details response. onClick branches on it, and so do the
     * status switch in OrderDetailsCall and the send-plan button.
     */
    private int progress;
    private ArrayList<String> permissions;
    /**
     * Coordinates as strings from the details response; the map popup parses them to doubles only
     * when the user taps a map entry.
     */
    private String lat;
    private String lon;
    private String addressName;
    /**
     * Part lines already on the order. They are refreshed on every details response and merged
     * into the stock quantities by MyPliesCall.
     */
    private List<OrderDetailsBean.ListBean> listBeans=new ArrayList<>();
    /**
     * Last prompt built by showIsPrice or showIsUpdate; kept as a field so the cancel listener in
     * showIsUpdate can dismiss it.
     */
    private Dialog build;

    /**
     * Wires the listeners and sets up the two lists: a three-column grid for the order's photos
     * and a vertical list for the part lines. Both adapters start empty until OrderDetailsCall
     * resets them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        ivTitleBack.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        relBtnCopy.setOnClickListener(this);
        relBtnPhone.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        recyIvlist.setLayoutManager(new GridLayoutManager(this, 3));
        recyivAdapter = new RecyivAdapter(this);
        recyIvlist.setAdapter(recyivAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyList.setLayoutManager(linearLayoutManager);
        listAdapter = new ListAdapter(this);
        recyList.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields of this activity in this call.
        ButterKnife.bind(this);
    }

    /**
     * Reads the identity and order id, fires the first details request and creates one presenter
     * per server action, each with its own callback class. The loading indicator shown here is
     * dismissed by OrderDetailsCall on either success or failure.
     */
    @Override
    protected void initData() {
        staffId = SpUtil.getString("id");
        staffPhone = SpUtil.getString("staffPhone");
        orderid = getIntent().getStringExtra("orderid");
        orderDetailsPresenter = new OrderDetailsPresenter(new OrderDetailsCall());
        // The request is sent before the other presenters exist. The details callback only reads
        // views and fields, so nothing it touches depends on them.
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
      smartRrefresh();
    }

    /**
     * Enables pull-to-refresh only, with load-more off; each pull sends the details request again
     * for the same orderid.
     */
    private void smartRrefresh() {
        //设置刷新事件的监听
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(false);
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderDetailsPresenter.request(orderid);
                // Limits the spinner to 3000 ms, while a successful details response closes it
                // earlier through finishRefresh() in OrderDetailsCall.
                checkGroupSmart.finishRefresh(3000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_order;
    }

    /**
     * Dispatches every click. The two bottom buttons have no fixed meaning: their action comes
     * from progress, which matches the labels OrderDetailsCall set for the same code. A progress
     * value with no case here makes the button do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_one:
                // Left button. Code 2 rejects; 3, 4 and 12 open ApplyPartsActivity for this order;
                // 5, 6, 7 and 13 ask for confirmation before reopening the plan popup.
                switch (progress){
                    case 2:
                        rejectPresenter.request(orderid, staffId);
                        break;
                    case 3:
                    case 4:
                    case 12:
                        Intent intent = new Intent(ServerOrderDetailsActivity.this, ApplyPartsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 13:
                        showIsUpdate();
                        break;
                }
                break;
            case R.id.btn_two:
                // Right button. Code 2 accepts; 3, 4 and 12 open the plan popup; 6 starts service;
                // 7 opens the completion dialog; 13 asks about extra charges. Code 5 has no action
                // while the customer confirms the price.
                switch (progress){
                    case 2:
                        // staffPhone is sent along with the staff id when the order is accepted.
                        receivOrderPresenter.request(orderid, staffId, staffPhone);
                        break;
                    case 3:
                    case 4:
                    case 12:
                        getPopuwindowselect();
                        break;
                    case 6:
                        startSeverPresenter.request(orderid);
                        break;
                    case 7:
                        showdialogend();
                        break;
                    case 13:
                        showIsPrice();
                        break;
                }

                break;
            case R.id.tv_location:
                getPopuwindowmap(view);
                break;
            case R.id.rel_btn_phone:
                getPopuwindowphone(view);
                break;
            case R.id.rel_btn_copy:
                // Copies the full text of tvDetailsOrderid, which includes the label prefix set by
                // OrderDetailsCall as well as the id.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvDetailsOrderid.getText());
                ToastUtil.showToast("已复制");
                break;
        }
    }

    /**
     * Bottom popup that shows the customer phone and opens the dialer. The window is dimmed to 0.5
     * while it shows, and its dismiss listener brings the window back to 1.
     */
    private void getPopuwindowphone(View view) {
        View inflate = View.inflate(this, R.layout.popwindow_phoneitem, null);
        RelativeLayout rel_phone = inflate.findViewById(R.id.rel_phone);
        TextView tv_popw_phone = inflate.findViewById(R.id.tv_popw_phone);
        RelativeLayout rel_phone_cancle = inflate.findViewById(R.id.rel_phone_cancle);
        // phone stays null until a details response has arrived, so the text is only meaningful
        // after the first load.
        tv_popw_phone.setText("呼叫："+phone);
        // The last constructor argument makes the popup focusable, so a touch outside or the back
        // key dismisses it and fires the dismiss listener.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable colorDrawable = new ColorDrawable(0X30000000);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        changeWindowAlpha(0.5f);


        rel_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without CALL_PHONE the tap also raises the permission request with code 100; the
                // dialer opens either way.
                if (ContextCompat.checkSelfPermission(ServerOrderDetailsActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ServerOrderDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                            100);
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so it needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phone));
                startActivity(intent);
            }
        });
        rel_phone_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        /**
         * 当popupWindow消失时把透明度变回来
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * Lists the installed navigation apps and hands the order's coordinates and address to the one
     * the user picks. When none is installed, it shows a toast and never opens the popup.
     */
    private void getPopuwindowmap(View view) {
        List mlist = maplist();
        if (IsNull.isNull(mlist)) {
            ToastUtil.showCenterToast("手机上未安装地图");
            return;
        }
        View inflate = View.inflate(this, R.layout.popw_map, null);
        RecyclerView recy_map = inflate.findViewById(R.id.recy_map);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_map.setLayoutManager(manager);
        MapListAdapter adapter = new MapListAdapter(this);
        recy_map.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable colorDrawable = new ColorDrawable(0X30000000);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 20, 20);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        // Items are set after the popup is shown, using the labels built by maplist; the cancel
        // label is always last.
        adapter.reset(mlist);
        adapter.setonItemclicked(new MapListAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(String mapname, int position) {
                // Needs a loaded details response: Double.parseDouble throws NullPointerException
                // on a null lat or lon and NumberFormatException on non-numeric text.
                double lats = Double.parseDouble(lat);
                double lons = Double.parseDouble(lon);
                // Matches on the display labels produced by maplist, so a label changed in one
                // place must be changed in the other.
                switch (mapname) {
                    case "高德地图":
                        GpsUtils.gotoGaodeMap(ServerOrderDetailsActivity.this, lats, lons, addressName);
                        break;
                    case "百度地图":
                        GpsUtils.gotoBaiduMap(ServerOrderDetailsActivity.this, lats, lons, addressName);
                        break;
                    case "腾讯地图":
                        GpsUtils.gotoTengxunMap(ServerOrderDetailsActivity.this, lats, lons, addressName);
                        break;
                    case "取消":
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        /**
         * 当popupWindow消失时把透明度变回来
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }
    /**
     * Checks three fixed package names with Utils.isAvilible and maps each installed one to its
     * display label in the same order. For example, if only the second and third are installed,
     * the result is their two labels followed by the cancel label.
     */
    private List maplist() {
        ArrayList mlist = new ArrayList();
        mlist.clear();
        ArrayList pkgList = new ArrayList();
        pkgList.clear();
        pkgList.add("com.baidu.BaiduMap");//百度地图
        pkgList.add("com.autonavi.minimap");//高德地图
        pkgList.add("com.tencent.map");//腾讯地图
        for (int i = 0; i < pkgList.size(); i++) {
            String pkgName = (String) pkgList.get(i);
            boolean avilible = Utils.isAvilible(this, pkgName);
            if (avilible) {
                if (pkgName.equals("com.baidu.BaiduMap")) {
                    mlist.add("百度地图");
                } else if (pkgName.equals("com.autonavi.minimap")) {
                    mlist.add("高德地图");
                } else if (pkgName.equals("com.tencent.map")) {
                    mlist.add("腾讯地图");
                }
            }
        }
        LogUtil.e(mlist.toString());
        // The cancel entry is added only when at least one app was found, so an empty list still
        // means that none is installed, which is what getPopuwindowmap checks.
        if (!IsNull.isNull(mlist)) {
            mlist.add("取消");
        }
        return mlist;
    }

    /**
     * Opens the repair-plan popup and asks for the staff member's stock list at the same time. The
     * button and list behaviour is attached later in MyPliesCall once the list arrives. The apply
     * button opens ApplyPartsActivity with this orderid.
     */
    private void getPopuwindowselect() {
        // MyPliesCall writes to tvrengong and stockplanAdapter, which are assigned further down in
        // this method, so it relies on the response being delivered after this method returns.
        myPliesPresenter.request(staffId);
        View inflate = View.inflate(this, R.layout.popwindow_select, null);
        ivDismiss = inflate.findViewById(R.id.iv_dismiss);
        btnShenqing = inflate.findViewById(R.id.btn_shenqing);
        btnSend = inflate.findViewById(R.id.btn_send);
        mRcycle = inflate.findViewById(R.id.recycle_stocklist);
        tvPrice = inflate.findViewById(R.id.tv_price);
        tvrengong = inflate.findViewById(R.id.tv_rengong);
        // Resets the total shown, since the popup and its views are rebuilt each time it opens.
        tvPrice.setText("¥0.00");
        // Stored in the field, replacing any earlier popup, so that the send button wired in
        // MyPliesCall dismisses this instance.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable colorDrawable = new ColorDrawable(0X30000000);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcycle.setLayoutManager(manager);
        stockplanAdapter = new StockplanAdapter(this);
        mRcycle.setAdapter(stockplanAdapter);
        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServerOrderDetailsActivity.this, ApplyPartsActivity.class);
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
        /**
         * 当popupWindow消失时把透明度变回来
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }
        });
    }

    /**
     * 改变透明度
     *
     * @param alpha
     */
    void changeWindowAlpha(float alpha) {
        //设置窗口背景透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // FLAG_DIM_BEHIND with dimAmount dims what lies behind this window, and alpha also fades
        // the window itself. The popups pass 0.5 when shown and 1 when dismissed.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = alpha;
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 人工费
     */
    private void showdialog() {
        // Extra-charge dialog. The typed price and note go into an arrive request together with
        // the order amount from the last details response. Its success triggers a details reload.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rengongfei, null);
        btn_determin = view.findViewById(R.id.btn_determine);
        tvMsg = view.findViewById(R.id.edit_msg);
        editprice = view.findViewById(R.id.edit_price);
        queding = view.findViewById(R.id.tv_queding);
        quexiao = view.findViewById(R.id.tv_cancel);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edmsg = tvMsg.getText().toString().trim();
                edprice = editprice.getText().toString().trim();
                // No check is made here on the price or note; the trimmed text is sent as typed,
                // empty strings included.
                arriveaPresenter.request(orderid, amount, edprice, edmsg);
                alertDialog.dismiss();

            }
        });
        quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * 维修结果及上传图片弹窗
     */
    private void showdialogend() {
        // Completion dialog. The user picks up to three images, which are uploaded as soon as they
        // are chosen (see onActivityResult), then enters a result text, and confirming sends the
        // complete request.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_jieguo, null);
        btn_determin = view.findViewById(R.id.btn_determine);
        myrecycle = view.findViewById(R.id.iv_recycleview);
        tvMsg = view.findViewById(R.id.tv_msg);
        // Reads the field before the user has typed anything; the confirm listener reads it again,
        // and that later value is the one sent.
        edmsg = tvMsg.getText().toString().trim();
        myrecycle.setLayoutManager(new GridLayoutManager(this, 3));
        gridImageAdapter = new GridImageAdapter(this);
        //图片最大可选数量
        gridImageAdapter.setSelectMax(3);
        myrecycle.setAdapter(gridImageAdapter);
        // Preview reads selectHeadImg at the tapped position, so it depends on the adapter list
        // being the same list, which onActivityResult ensures by passing selectHeadImg to setList.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
            if (selectHeadImg.size() > 0) {
                LocalMedia media = selectHeadImg.get(position);
                int type = PictureMimeType.getMimeType(media.getMimeType());
                switch (type) {
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(ServerOrderDetailsActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(ServerOrderDetailsActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        //预览图片
                        PictureSelector.create(ServerOrderDetailsActivity.this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectHeadImg);
                        break;
                }
            }
        });
        gridImageAdapter.setonAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Gallery limited to three images with compression on; selectionMedia passes the
                // current picks so they show as selected. The result comes back through
                // onActivityResult with request code 188.
                PictureSelector.create(ServerOrderDetailsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3)
                        .imageSpanCount(4)
                        .cameraFileName("")
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .compressQuality(50)
                        .synOrAsy(true)
                        .isGif(true)
                        .isDragFrame(true)
                        .cutOutQuality(10)
                        .selectionMedia(selectHeadImg)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        // Built after the listeners so they can capture it; a successful confirm dismisses it,
        // while a failed check keeps it open.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        btn_determin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edmsg = tvMsg.getText().toString().trim();
                // selectHeadImg is null until the first pick returns and empty after an upload
                // error; the text check runs after it and uses the trimmed input.
                if(selectHeadImg==null||selectHeadImg.isEmpty()){
                    //请上传图片
                    Toast.makeText(ServerOrderDetailsActivity.this, "请上传图片", Toast.LENGTH_SHORT).show();
                }else if(edmsg.isEmpty()){
                    Toast.makeText(ServerOrderDetailsActivity.this, "请输入维修结果", Toast.LENGTH_SHORT).show();
                }else{
                    // Collects the paths afresh; for images whose upload finished these are the
                    // server URLs written by upLoadImages.
                    imgUrlList.clear();
                    for (LocalMedia localMedia : selectHeadImg) {
                        imgUrlList.add(localMedia.getPath());
                    }
                    // Utils.listToString joins the collected paths into the single string the
                    // complete request takes.
                    String imguri = Utils.listToString(imgUrlList);
                    completePresenter.request(orderid, imguri, edmsg);
                    alertDialog.dismiss();
                }

            }
        });
        alertDialog.show();
    }
    /**
     * 展示弹窗
     */
    private void showIsPrice() {

        // Asks whether extra charges are needed. "No" sends an arrive request with a zero price
        // and an empty note; "yes" opens showdialog so the price is entered there.
        // OrderDetailsCall also calls this whenever a refresh reports progress 13.
        build = new DialogBuilder(this)
                .title("温馨提示")
                .message("是否需要添加其他费用")
                .sureText("是")
                .cancelText("否")
                .setCancelable(true)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends "0" as a string, the same type the price field would otherwise
                        // supply.
                        arriveaPresenter.request(orderid, amount, "0", "");

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener only opens the extra-charge dialog; the arrive request is
                        // sent from that dialog.
                        showdialog();
                    }
                })
                .build();
        build.show();
    }
    /**
     * Confirms a plan change for codes 5, 6, 7 and 13. Only "yes" reopens the plan popup, and
     * because progress is not 3, 4 or 12, the send there goes through updateTaskPresenter first.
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
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopuwindowselect();
                    }
                })
                .build();
        build.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 matches the forResult code used by the gallery in showdialogend.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Replaces any earlier selection, and the same list object is handed to the
                // adapter, so path rewrites done by the upload show through both.
                selectHeadImg = PictureSelector.obtainMultipleResult(data);
                gridImageAdapter.setList(selectHeadImg);
                gridImageAdapter.notifyDataSetChanged();
                // Shows the loading first, then starts the upload chain at index 0. Each success
                // moves to the next index until all images are done.
                XUtil.showLoading(this,"加载中");
                upLoadImages(0);
            }
        }
    }

    /**
     * Uploads the selected images one at a time through recursion. Each successful upload rewrites
     * that image's path to the first URL in the response and then uploads the next index. After
     * the last one, the loading indicator is dismissed. An empty compress path skips straight to
     * the next index without a request.
     */
    private void upLoadImages(int postion) {
        if(!(selectHeadImg.get(postion).getCompressPath().equals(""))){
            File file = new File(selectHeadImg.get(postion).getCompressPath());
            LogUtil.e(""+file);
            // The multipart part is named "files"; the body is the compressed file, not the
            // original.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image*//*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            LogUtil.e(""+body);
            // The request runs on a new thread and the observer runs on the main thread, so the
            // adapter and toast calls below run on the UI thread.
            RetrofitService.getInstance().getApiService()
                    .upload(body).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // Only a body whose "code" is 200 continues the chain. Other codes, and
                        // parse errors caught below, fail it as onError does.
                        JSONObject json = new JSONObject(responseBody.string());
                        if (json.optInt("code") == 200) {
                            UploadBean uploadBean = GsonUtils.parseJsonWithGson(json.toString(), UploadBean.class);
                            List<String> urls = uploadBean.getData();
                            // Only the first returned URL is used, because one file is sent per
                            // request.
                            selectHeadImg.get(postion).setPath(urls.get(0));
                            imgPosition = postion + 1;
                            // With three images, the calls run for 0, 1 and 2; after the third,
                            // imgPosition is 3, which equals the size, so the loading is
                            // dismissed.
                            if (imgPosition < selectHeadImg.size()) {
                                upLoadImages(imgPosition);
                            }else {
                                XUtil.dismissLoading();
                            }
                        } else {
                            onError(new IOException(json.optString("msg")));
                        }
                    } catch (JSONException | IOException e) {
                        LogUtil.e(""+e);
                        e.printStackTrace();
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure drops the whole selection, including images already uploaded, so
                    // the user has to pick them again.
                    selectHeadImg.clear();
                    gridImageAdapter.clear();
                    XUtil.dismissLoading();
                    Toast.makeText(ServerOrderDetailsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onComplete() {
                    LogUtil.e("upLoadImage--", "onCompleted");
                }
            });
        }else{
            LogUtil.e("");
            // A skipped last image dismisses the loading, as a last upload does.
            if (postion + 1 < selectHeadImg.size()) {
                upLoadImages(postion+1);
            } else {
                XUtil.dismissLoading();
            }
        }

    }

    /**
     * Handles the plan-change step. When it succeeds, it sends the plan chosen in the popup to the
     * customer, the same way the direct send does for codes 3, 4 and 12.
     */
    private class UpdateTaskCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // Keeps only items with a positive num and copies num into quantity, so the
                // request carries the chosen counts and not the stock counts. For example, items
                // with num 2 and 0 yield one item with quantity 2.
                ArrayList<StockBean> stockBeans = new ArrayList<>();
                for (StockBean stockBean : stockBeanList) {
                    if (stockBean.getNum()>0){
                        // 将qunatity值变为用户的下单数量
                        stockBean.setQuantity(stockBean.getNum());
                        stockBeans.add(stockBean);
                    }
                }
                Applys applys = new Applys();
                applys.setList3(stockBeans);
                // Both requests are sent right away. The second refresh in SendCustomerCall runs
                // after the send succeeds, so the final screen reflects the sent plan.
                sendCustomerPresenter.request(orderid, staffId, applys);
                orderDetailsPresenter.request(orderid);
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
     * A successful rejection closes the screen, since the order is no longer this staff member's
     * to handle.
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
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Completion result. Success reloads the details so progress moves on and the buttons are
     * hidden by the status switch.
     */
    private class ComPleteCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("订单已完成");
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
     * Result of the arrive request sent with extra charges or "0"; success reloads the details to
     * pick up the new progress and fees.
     */
    private class ArriveCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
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
     * Result of starting service from progress 6; success reloads, so the right button becomes the
     * finish action for progress 7.
     */
    private class StartServerCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("已开始服务");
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
     * Accept result. Success reloads the order so the buttons move to the service-stage actions.
     */
    private class ReceivOrderCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // Loading is dismissed here and in fail, and the details response dismisses it
                // again when it arrives.
                orderDetailsPresenter.request(orderid);
                ToastUtil.showCenterToast("接单成功");
                XUtil.dismissLoading();
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast(e.getMessage() + "");
        }

    }

    /**
     * Fills the plan popup with the staff member's stock and recomputes the total whenever an
     * item's quantity changes. It also wires the send button, so sending is possible only after
     * this response has arrived.
     */
    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {
        @Override
        public void success(BaseBean<List<StockBean>> data) throws IOException {
            if (data.getCode() == 200) {
                // Kept in a field because the total calculation, the send button and
                // UpdateTaskCall all read the num values the adapter updates on these same
                // objects.
                stockBeanList = data.getData();
                // Resets the labour total, since the list and its selections are rebuilt.
                tvrengong.setText("¥0.0");
                stockplanAdapter.clear();
                if (!IsNull.isNull(stockBeanList)) {
                    // Adds the quantity already on the order to the matching stock item, matched
                    // by identifier and stockCode. For example, stock quantity 5 plus an order
                    // line with stockNum 2 gives 7. listBeans comes from the last details
                    // response.
                    for (StockBean stockBean : stockBeanList) {
                        for (OrderDetailsBean.ListBean listBean : listBeans) {
                            if (stockBean.getIdentifier().equals(listBean.getStockCode())){
                                stockBean.setQuantity(stockBean.getQuantity()+listBean.getStockNum());
                            }
                        }
                    }

                    // Reads the first item's timePrice into a field; the totals below use each
                    // item's own timePrice.
                    timePrice = stockBeanList.get(0).getTimePrice();
                    stockplanAdapter.reset(stockBeanList);
                    stockplanAdapter.setonItemclicked(new StockplanAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(StockBean stockBean, int add, int position) {
                            // Recomputes over the whole list on every change and ignores the
                            // changed item and position passed in. Each item adds (price +
                            // timePrice) × num to the total and timePrice × num to the labour sum.
                            double stockPrice = 0;
                            double labourSum = 0;
                            // 计算总价
                            for (StockBean bean : stockBeanList) {
                                double price = bean.getPrice();
                                double tprice = bean.getTimePrice();
                                int quantity = bean.getNum();

                                // Goes through string concatenation only to turn the int into a
                                // double; the value does not change.
                                double count = Double.parseDouble(quantity + "");
                                labourSum = labourSum + (tprice * count);
                                stockPrice = stockPrice + (price + tprice) * count;

                            }
                            // Rounds both sums HALF_UP to two places before display. For example,
                            // items (price 10, timePrice 5, num 2) and (price 3, timePrice 0, num
                            // 1) give a total of 33 and labour of 10, displayed as "¥33.0" and
                            // "¥10.0" because the double value drops trailing zeros.
                            BigDecimal bigDecimal = new BigDecimal(stockPrice);
                            BigDecimal roundedTotal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            double total = roundedTotal.doubleValue();
                            BigDecimal scale = new BigDecimal(labourSum).setScale(2, BigDecimal.ROUND_HALF_UP);
                            double price = scale.doubleValue();
                            tvPrice.setText("¥" + String.valueOf(total));
                            tvrengong.setText("¥" + String.valueOf(price));

                        }

                    });
                    // Codes 3, 4 and 12 send the plan directly. Any other code first asks
                    // updateTaskPresenter with "true", and UpdateTaskCall sends the same filtered
                    // plan after that succeeds.
                    btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (progress != 12 && progress != 4 && progress != 3) {
                                updateTaskPresenter.request(staffId, orderid, "true");
                            } else {
                                // Builds the same num-filtered list as UpdateTaskCall, with
                                // quantity overwritten by num on the shared stock objects.
                                ArrayList<StockBean> stockBeans = new ArrayList<>();
                                for (StockBean stockBean : stockBeanList) {
                                    if (stockBean.getNum()>0){
                                        // 将qunatity值变为用户的下单数量
                                        stockBean.setQuantity(stockBean.getNum());
                                        stockBeans.add(stockBean);
                                    }
                                }
                                Applys applys = new Applys();
                                applys.setList3(stockBeans);
                                sendCustomerPresenter.request(orderid, staffId, applys);
                            }
                            popupWindow.dismiss();
                        }
                    });
                }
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
     * Plan-sent result; success reloads the order so the status and price rows show the new plan.
     */
    private class SendCustomerCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                orderDetailsPresenter.request(orderid);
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
     * Main render step. It closes the loading and refresh indicators, stores the progress and the
     * fields other actions need, applies the status layout for that progress, then fills the text,
     * images, prices and times. Each action callback lands here again through a details request.
     */
    private class OrderDetailsCall implements DataCall<BaseBean<OrderDetailsBean>> {
        @Override
        public void success(BaseBean<OrderDetailsBean> data) throws IOException {
            // Dismissed before the code check, so a non-200 reply also clears the initial loading.
            XUtil.dismissLoading();
            if (data.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                OrderDetailsBean orderDetailsBean = data.getData();
                // Stored before the switch; onClick and the send button read this value until the
                // next reload.
                progress = orderDetailsBean.getProgress();
                List<OrderDetailsBean.ListBean> list = orderDetailsBean.getList();
                lat = orderDetailsBean.getLat();
                lon = orderDetailsBean.getLon();
                addressName = orderDetailsBean.getAddressName();
                // Each case sets only the views it names, so views it leaves alone keep whatever
                // state an earlier reload gave them. An unlisted code changes nothing but the
                // shared fields below.
                switch (progress) {
                    // Awaiting acceptance: the accept and start times, the end time and all three
                    // price rows are hidden; the buttons keep their layout labels.
                    case 2:
                        tvDetailsStates.setText("待接单");
                        tvAcceptTime.setVisibility(View.GONE);
                        tvStarttimeTime.setVisibility(View.GONE);
                        tvEndtimeTime.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        break;
                    // Codes 3, 4 and 12 share the same layout: parts application on the left, plan
                    // choice on the right, and no price rows until a plan is priced.
                    case 3:
                    case 4:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnOne.setText("申请配件");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("选择维修方案");
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        break;
                    // A plan has been sent and the right button only shows the state, since
                    // onClick gives code 5 no action on it. The price rows and part lines are
                    // shown.
                    case 5:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("客户确认价格中");
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                    // Same as code 5, except the right button now starts service.
                    case 6:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("开始服务");
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                    // In service: the start time is shown and the right button opens the
                    // completion dialog.
                    case 7: // 代表开始维修
                        tvDetailsStates.setText("服务中");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("完成服务");
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                    // Cancelled: the whole button bar and the price rows are hidden.
                    case 8: // 代表取消
                        tvDetailsStates.setText("已取消");
                        tvStarttimeTime.setVisibility(View.GONE);
                        tvAcceptTime.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        break;
                    // Codes 9, 10 and 14 render the same finished layout: all times and price rows
                    // visible, no buttons, and the part list filled.
                    case 9: // 代表完成
                        tvDetailsStates.setText("已完成");
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                    case 10: // 代表完成
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvDetailsStates.setText("已完成");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                    case 12:
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnOne.setText("申请配件");
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("选择维修方案");
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        break;
                    // Prompts about extra charges on every reload that reports 13, not only when
                    // the button is tapped.
                    case 13:
                        showIsPrice();
                        tvDetailsStates.setText("待服务");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("更改维修方案");
                        btnOne.setBackground(getResources().getDrawable(R.drawable.btn_bg_green));
                        btnTwo.setBackground(getResources().getDrawable(R.drawable.btn_bg_blue));
                        btnTwo.setText("其他价格");
                        relRengongPrice.setVisibility(View.GONE);
                        relOtherPrice.setVisibility(View.GONE);
                        relHejiPrice.setVisibility(View.GONE);
                        break;
                    case 14: // 代表完成
                        tvStarttimeTime.setVisibility(View.VISIBLE);
                        tvEndtimeTime.setVisibility(View.VISIBLE);
                        tvDetailsStates.setText("已完成");
                        tvAcceptTime.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);
                        relRengongPrice.setVisibility(View.VISIBLE);
                        relOtherPrice.setVisibility(View.VISIBLE);
                        relHejiPrice.setVisibility(View.VISIBLE);
                        listAdapter.clear();
                        listAdapter.reset(list);
                        break;
                }
                // The server type may be absent; the exception is swallowed and the title keeps
                // its previous text.
                try {
                    String parentName = orderDetailsBean.getServerType().getParentName();
                    tvDetailsName.setText(parentName);
                } catch (Exception e) {

                }
                String addressName = orderDetailsBean.getAddressName();
                tvDetailsAddress.setText(addressName + "");
                // Times are turned into strings with + "" before DateUtils.setTime formats them
                // with the given pattern.
                String doorTime = DateUtils.setTime(orderDetailsBean.getDoorTime() + "", "yyyy-MM-dd HH:mm");
                tvDoortime.setText(doorTime);
                String typeName = orderDetailsBean.getTypeName();
                tvServerName.setText("业务内容：" + typeName);
                String problem = orderDetailsBean.getProblem();
                if (IsNull.isNull(problem)) {
                    tvRemarke.setText("无");
                } else {
                    tvRemarke.setText(problem + "");
                }
                String img = orderDetailsBean.getImg();
                List<String> listimg = new ArrayList<>();
                if (!IsNull.isNull(img)) {
                    // Photos arrive as one comma-separated string. The grid is reset only when it
                    // is non-empty, so an order without photos keeps whatever the grid held
                    // before.
                    String[] split = img.split(",");
                    for (int i = 0; i < split.length; i++) {
                        listimg.add(split[i]);
                    }
                    recyivAdapter.clear();
                    recyivAdapter.reset(listimg);

                }
                String name = orderDetailsBean.getName();
                // Stored for the phone popup; the name shown next to it comes from getName.
                phone = orderDetailsBean.getUserPhone();
                tvLianxiren.setText(name);
                // Both prices depend on the server type, so without one, the price and estimate
                // rows keep their earlier text. A missing serverPrice shows as "¥0.0".
                if (orderDetailsBean.getServerType() != null) {
                    double price = orderDetailsBean.getServerType().getPrice();
                    String serverPrice = orderDetailsBean.getServerPrice();
                    tvDetailsPrice.setText("¥" + price);
                    if (IsNull.isNull(serverPrice)) {
                        tvYuguPrice.setText("¥0.0");
                    } else {
                        tvYuguPrice.setText("¥" + serverPrice);
                    }
                }

                String id = orderDetailsBean.getId();
                tvDetailsOrderid.setText("订单号：" + id);
                String createTime = DateUtils.setTime(orderDetailsBean.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss");
                tvCreateTime.setText("下单时间：" + createTime);
                String adminTime = DateUtils.setTime(orderDetailsBean.getAdminTime() + "", "yyyy-MM-dd HH:mm:ss");
                tvAdmindTime.setText("派单时间：" + adminTime);
                String acceptTime = DateUtils.setTime(orderDetailsBean.getAcceptTime() + "", "yyyy-MM-dd HH:mm:ss");
                tvAcceptTime.setText("接单时间：" + acceptTime);
                String startTime = DateUtils.setTime(orderDetailsBean.getStartServerTime() + "", "yyyy-MM-dd HH:mm:ss");
                tvStarttimeTime.setText("开始时间：" + startTime);
                String endTime = DateUtils.setTime(orderDetailsBean.getEndServerTime() + "", "yyyy-MM-dd HH:mm:ss");
                tvEndtimeTime.setText("完成时间：" + endTime);
                // Saved for the arrive requests in showIsPrice and showIsUpdate paths, which send
                // it back unchanged.
                amount = orderDetailsBean.getAmount();
                // getWaterPay's otherAmount goes to tvRengongPrice, repairAmount to tvQitaPrice
                // and amount to the total row. A null waterPay would throw here, after the earlier
                // fields were already set.
                OrderDetailsBean.WaterPayBean waterPay = orderDetailsBean.getWaterPay();
                double otherAmount = waterPay.getOtherAmount();
                double repairAmount = waterPay.getRepairAmount();
                double mAmount = waterPay.getAmount();
                tvRengongPrice.setText("¥" + otherAmount);
                tvQitaPrice.setText("¥" + repairAmount);
                tvHePrice.setText("¥" + mAmount);
                List<OrderDetailsBean.ListBean> itemlist = orderDetailsBean.getList();
                // Replaced and not appended to, so MyPliesCall merges only the current order lines
                // into the stock quantities.
                listBeans.clear();
                listBeans.addAll(itemlist);
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        /**
         * Clears loading, as success does, so a failed first load does not leave the indicator
         * showing.
         */
        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast(e.getMessage() + "");
        }

    }
}
