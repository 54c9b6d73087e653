/*
 * Lets the user choose a warehouse and how many units of each stock batch to return, then submits
 * that choice as a return request. initData reads the user id, starts the warehouse and batch
 * requests, and creates the submit presenter; pull-to-refresh repeats both requests. The warehouse
 * callback defaults estateId to the first warehouse, and the popup can replace it. Each batch
 * row's num holds the chosen amount, which the select-all box and the adapter callback sum into
 * tvNumber. Submit sends a copy of every row with a positive num, and a successful submit closes
 * the screen.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.WarehouseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.CangkuAdapter;
import com.galroto.Server.ui.adapter.StockListAdapter;
import com.galroto.Server.ui.presenter.MyInventoryPresenter;
import com.galroto.Server.ui.presenter.MyPliesPresenter;
import com.galroto.Server.ui.presenter.ReturnWarehousePresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退库
 */
public class ReturnWarehouseActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_cangku_name)
    TextView tvCangkuName;
    @BindView(R.id.rel_view1)
    RelativeLayout relView1;
    @BindView(R.id.iv_listnull)
    ImageView ivListnull;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.rel_list_null)
    RelativeLayout relListNull;
    @BindView(R.id.rel_view)
    RelativeLayout relView;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.check_select)
    CheckBox checkSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rel_select)
    RelativeLayout relSelect;
    @BindView(R.id.btn_applys)
    Button btnApplys;
    @BindView(R.id.rel_btn)
    RelativeLayout relBtn;
    @BindView(R.id.return_recycle)
    RecyclerView returnRecycle;
    private MyPliesPresenter myPliesPresenter;
    private StockListAdapter stockListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private MyInventoryPresenter myInventoryPresenter;
    private CangkuAdapter cangkuAdapter;
    private RecyclerView fixrecycle;
    private TextView btncancle;
    private TextView btnconfirm;
    private PopupWindow popupWindow;
    /**
     * User id read from SpUtil under the key "id"; it is sent with each batch request and with the
     * return request.
     */
    private String id;
    private String category;
    private ReturnWarehousePresenter returnWarehousePresenter;
    /**
     * Rebuilt on every submit tap, so nothing from a previous attempt carries over.
     */
    private Applys applys;
    /**
     * Warehouse id for the return request. It stays 0 until the inventory response or a popup pick
     * sets it, and any later inventory response resets it to the first warehouse.
     */
    private int estateId;
    /**
     * Replaced by each successful inventory response and handed to the popup adapter each time the
     * popup opens.
     */
    private List<WarehouseBean> warehouseBeanList = new ArrayList<>();//获取仓库列表集合
    /**
     * Replaced wholesale on each batch response, and read by the select-all box, the item callback
     * and the submit button. It stays empty until the first successful response.
     */
    private List<StockBean> stockBeanList = new ArrayList<>();//stock列表集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_warehouse;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请退库");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        returnRecycle.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; MyPliesCall supplies its rows once the batch request succeeds.
        stockListAdapter = new StockListAdapter(this);
        returnRecycle.setAdapter(stockListAdapter);
        // Select-all sets every row's working num to its full quantity, and unchecking resets
        // every num to 0. The total shown is the sum of nums, so three rows with quantities 2, 5
        // and 1 show 8 when checked and 0 when unchecked. Tapping before the batch list has loaded
        // shows 0.
        checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int num = 0;
                    for (StockBean stockBean : stockBeanList) {
                        stockBean.setNum(stockBean.getQuantity());
                        num = num + stockBean.getNum();
                    }
                    tvNumber.setText(num + "");
                } else {
                    int num = 0;
                    for (StockBean stockBean : stockBeanList) {
                        stockBean.setNum(0);
                        num = num + stockBean.getNum();
                    }
                    tvNumber.setText(num + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both values are read before any presenter exists, so every request made by this screen
        // uses the id stored at launch.
        id = SpUtil.getString("id");
        category = SpUtil.getString("category");

        myPliesPresenter = new MyPliesPresenter(new MyPliesCall());
        myInventoryPresenter = new MyInventoryPresenter(new InventoryCall());
        // The two requests run independently and their responses can arrive in either order; each
        // callback touches only its own list, so neither depends on the other.
        myInventoryPresenter.request();
        myPliesPresenter.request(id);
        smartRrefresh();
        // Created after the two fetches start; the submit button is its only user.
        returnWarehousePresenter = new ReturnWarehousePresenter(new ReturnWareCall());
    }

    private void smartRrefresh() {
        // 是否启用下拉刷新功能
        checkGroupSmart.setEnableRefresh(true);
        // 是否启用上拉加载功能
        checkGroupSmart.setEnableLoadMore(false);
        // 刷新 加载监听器
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myPliesPresenter.request(id);
                myInventoryPresenter.request();
                // Ends the refresh animation after 3000 ms at most; a successful batch response
                // calls finishRefresh sooner, while a failure leaves it to this delay.
                checkGroupSmart.finishRefresh(3000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myPliesPresenter.request(id);
                myInventoryPresenter.request();
                checkGroupSmart.finishLoadMore(3000);
            }
        });

        // Each tap on the warehouse label builds and shows a new popup.
        tvCangkuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出弹窗
                getPopuwindow(v);
            }
        });

    }


    @OnClick({R.id.iv_title_back, R.id.btn_applys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_applys:
                applys = new Applys();
                ArrayList<StockBean> lists = new ArrayList<>();
                // The num chosen for each row is copied into the quantity of a copy of the row,
                // so the request carries the requested amounts rather than the stock on hand,
                // and the beans held in stockBeanList keep their quantities.
                Gson gson = new Gson();
                for (StockBean stockBean : stockBeanList) {
                    if (stockBean.getNum() > 0) {
                        // Gson serialises the row and parses it back into a separate bean, so for
                        // rows with nums 3, 0 and 2 this yields two copies with quantities 3 and
                        // 2.
                        StockBean copy = gson.fromJson(gson.toJson(stockBean), StockBean.class);
                        copy.setQuantity(stockBean.getNum());
                        lists.add(copy);
                    }
                }
                // Reached when no row has a positive num, for example before the batch list loads
                // or after select-all is unchecked.
                if (lists.size() == 0) {
                    ToastUtil.showCenterToast("请选择申请退库的零件");
                } else {
                    // estateId is sent as its decimal string, so a warehouse must have been set by
                    // the inventory response or the popup for a real id to go out.
                    applys.setList2(lists);
                    //发送退库请求
                    returnWarehousePresenter.request(String.valueOf(estateId), id, applys);
                }
                break;
        }
    }

    /**
     * 弹出仓库弹窗
     *
     * @param view
     */
    private void getPopuwindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(this, R.layout.popwindow_cangku, null);
        // A new PopupWindow is stored in the field on each call, so the dismiss calls in the
        // callbacks below act on this instance; the true argument makes it focusable, letting Back
        // and outside taps close it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is shown first and its list is filled in afterwards, while it is already on
        // screen.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        //设置可以点击弹框以外的地方消失
        popupWindow.setOutsideTouchable(true);
        //获得焦点
        popupWindow.setFocusable(true);

        //设置pop透明效果
        changeWindowAlpha(0.5f);

        btncancle = contentView.findViewById(R.id.btn_cancel);
        fixrecycle = contentView.findViewById(R.id.fixs_recycle);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("选择仓库");
        btncancle.setText("取消");
        // Reuses the activity's layout-manager field; the main list is unaffected because it keeps
        // the manager that initView attached to it.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fixrecycle.setLayoutManager(linearLayoutManager);
        cangkuAdapter = new CangkuAdapter(this);
        fixrecycle.setAdapter(cangkuAdapter);
        // warehouseBeanList is empty if the inventory call has not succeeded yet.
        cangkuAdapter.reset(warehouseBeanList);
        cangkuAdapter.setonItemclicked(new CangkuAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(WarehouseBean warehouseBean, int position) {
                // Choosing a row replaces estateId, so the next submit targets this warehouse
                // until another inventory response resets it.
                estateId = warehouseBean.getId();
                String name = warehouseBean.getName();
                tvCangkuName.setText(name);
                popupWindow.dismiss();
            }
        });
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //pop关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing, whether a row pick, Cancel or an outside tap, ends here
                // and restores full opacity.
                changeWindowAlpha(1f);
            }
        });
    }

    //改变窗口透明度，并使背景变暗
    void changeWindowAlpha(float alpha) {
        // Adds the dim flag and sets dimAmount and alpha to the same value: 0.5 while the popup is
        // open and 1 after it closes. The flag is only added here, never removed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = alpha;
        lp.alpha = alpha;

        getWindow().setAttributes(lp);
    }

    /**
     * 我的库存
     */
    private class InventoryCall implements DataCall<BaseBean<List<WarehouseBean>>> {

        @Override
        public void success(BaseBean<List<WarehouseBean>> listBaseBean) throws IOException {
            // Only code 200 changes state; any other code just shows the server message.
            if (listBaseBean.getCode() == 200) {
                warehouseBeanList = listBaseBean.getData();
                // If IsNull treats the data as empty, the previous estateId and label stay as they
                // were.
                if (IsNull.isNull(warehouseBeanList)) {
                    return;
                }
                // The first warehouse becomes the default, which overrides an earlier popup choice
                // on every refresh.
                WarehouseBean warehouseBean = warehouseBeanList.get(0);
                estateId = warehouseBean.getId();
                String name = warehouseBean.getName();
                tvCangkuName.setText(name);
            } else {
                ToastUtil.showCenterToast(listBaseBean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");

        }
    }

    /**
     * 我的批次
     */
    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {

        @Override
        public void success(BaseBean<List<StockBean>> listBaseBean) throws IOException {
            if (listBaseBean.getCode() == 200) {
                // Ends the pull animation now instead of waiting out the 3000 ms delay set in the
                // refresh listener.
                checkGroupSmart.finishRefresh();
                stockBeanList = listBaseBean.getData();
                // Cleared before the check so that an empty response leaves no stale rows on
                // screen.
                stockListAdapter.clear();
                if (IsNull.isNull(stockBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                    stockListAdapter.reset(stockBeanList);
                    stockListAdapter.setonItemclicked(new StockListAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(StockBean stockBean, int position, int totals) {
                            int num = 0;
                            for (StockBean stock : stockBeanList) {
                                num = num + stock.getNum();
                            }
                            tvNumber.setText(num + "");
                        }
                    });
                }
            } else {
                ToastUtil.showCenterToast(listBaseBean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");

        }
    }

    /**
     * 申请退库
     */
    private class ReturnWareCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean baseBean) throws IOException {
            // Leaves the screen only on code 200; other codes and failures keep the chosen amounts
            // so the user can submit again.
            if (baseBean.getCode() == 200) {
                smartRrefresh();
                finish();
            } else {
                ToastUtil.showCenterToast(baseBean.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");

        }
    }
}
