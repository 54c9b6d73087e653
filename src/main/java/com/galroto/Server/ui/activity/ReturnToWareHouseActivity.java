/*
 * Lets the user pick parts from their stock, choose a warehouse and submit them as a return
 * request. initData reads the stored id and category, requests the user's stock and the warehouse
 * list, and sets up pull-to-refresh to repeat both requests. The callbacks fill stockBeanList and
 * warehouseBeanList, which the select-all checkbox, the submit loop and the warehouse popup all
 * read, and estateId holds the chosen warehouse. Pressing the apply button gathers every item with
 * a positive selected count into an Applys object and sends it, and a 200 reply closes the screen.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.galroto.Server.ui.adapter.ReturnStockListAdapter;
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

public class ReturnToWareHouseActivity extends BaseActivity {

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
    private PopupWindow popupWindow;
    private TextView btnconfirm;
    private TextView btncancle;
    private RecyclerView fixrecycle;
    private LinearLayoutManager linearLayoutManager;
    private ReturnStockListAdapter returnStockListAdapter;
    /**
     * Created here and afterwards only cleared and refilled, so the select-all handler, the count
     * callback and the submit loop always work on the same list instance.
     */
    private List<StockBean> stockBeanList = new ArrayList<>();
    /**
     * Empty until the warehouse request succeeds; the popup hands it to its adapter exactly as it
     * is.
     */
    private List<WarehouseBean> warehouseBeanList = new ArrayList<>();
    /**
     * Id of the selected warehouse, sent with the return request as a string; it is 0 until the
     * warehouse list arrives or the user picks a warehouse.
     */
    private int estateId;
    private CangkuAdapter cangkuAdapter;
    private String id;
    private String category;
    private MyPliesPresenter myPliesPresenter;
    private Applys applys;
    private MyInventoryPresenter myInventoryPresenter;
    private ReturnWarehousePresenter returnWarehousePresenter;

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
        returnStockListAdapter = new ReturnStockListAdapter(this);
        returnRecycle.setAdapter(returnStockListAdapter);
        returnStockListAdapter.reset(stockBeanList);
        // The adapter reports the new selected total as number, and the select-all box is ticked
        // only when that total equals the sum of every item's quantity. With quantities 3 and 2
        // the sum is 5, so number 5 ticks it and 4 clears it; with an empty list both are 0 and it
        // ticks.
        returnStockListAdapter.setonItemclicked(new ReturnStockListAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(StockBean item, int position, int number) {
                int totalNum = 0;
                for (StockBean stockBean : stockBeanList) {
                    totalNum = totalNum + stockBean.getQuantity();
                }
                tvNumber.setText(number + "");
                if (totalNum == number) {
                    checkSelect.setChecked(true);
                } else {
                    checkSelect.setChecked(false);
                }
            }
        });
        // By the time this listener runs, the click has already flipped the box, so isChecked
        // gives the new state: checked selects the full quantity of every item, and unchecked
        // zeroes every selection.
        checkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSelect.isChecked()) {
                    for (StockBean stockBean : stockBeanList) {
                        stockBean.setNum(stockBean.getQuantity());
                        // Both counters are set to the same value so they agree after a bulk
                        // change.
                        stockBean.setCurrentnum(stockBean.getNum());
                    }
                } else {
                    for (StockBean stockBean : stockBeanList) {
                        stockBean.setNum(0);
                        stockBean.getNum();
                        stockBean.setCurrentnum(0);
                    }
                }
                // One full redraw covers every row changed in the loop above.
                returnStockListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Both values are read before the requests below, which send id as the user key.
        id = SpUtil.getString("id");
        category = SpUtil.getString("category");
        myPliesPresenter = new MyPliesPresenter(new MyPliesCall());
        myInventoryPresenter = new MyInventoryPresenter(new InventoryCall());
        // The warehouse reply sets the default selection, and the stock reply, requested with the
        // user id, fills the item list.
        myInventoryPresenter.request();
        myPliesPresenter.request(id);
        smartRrefresh();
        // returnWarehousePresenter is created only here and is used only when the apply button is
        // pressed.
        returnWarehousePresenter=new ReturnWarehousePresenter(new ReturnWareCall());
    }

    /**
     * Registers the refresh, load-more and warehouse-name listeners; calling it again replaces
     * each one with an equivalent listener.
     */
    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        // Load more stays disabled, so the load-more listener below does not fire while this
        // setting holds.
        checkGroupSmart.setEnableLoadMore(false);
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myPliesPresenter.request(id);
                myInventoryPresenter.request();
                // The argument is a delay: the spinner is scheduled to stop after 3000 ms,
                // although a successful stock reply stops it earlier through finishRefresh().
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
        tvCangkuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // A fresh Applys is built on each press, so no items from an earlier attempt carry
                // over.
                applys = new Applys();
                List<StockBean> stock = new ArrayList<>();
                Gson gson = new Gson();
                for (StockBean stockBean : stockBeanList) {
                    if (stockBean.getNum() > 0) {
                        // A copy of each chosen item goes out with its selected count as quantity.
                        // For quantity 5 and num 2, the item goes out with quantity 2, and its
                        // entry in stockBeanList keeps 5.
                        StockBean copy = gson.fromJson(gson.toJson(stockBean), StockBean.class);
                        copy.setQuantity(stockBean.getNum());
                        stock.add(copy);
                    }
                }
                // Items with num 0 are skipped, so when nothing is selected no request is sent and
                // a prompt asks the user to choose parts.
                if (stock.size() == 0) {
                    ToastUtil.showCenterToast("请选择申请退库的零件");
                } else {
                    applys.setList2(stock);
                    returnWarehousePresenter.request(String.valueOf(estateId), id, applys);
                }
                break;
        }
    }

    /**
     * Builds a new warehouse chooser every time the warehouse name is tapped and dims the activity
     * behind it. Full opacity returns on any dismissal, whether by cancel, by picking a warehouse
     * or by touching outside.
     */
    private void getPopuwindow(View v) {
        View popupWindowView = View.inflate(this, R.layout.popwindow_cangku, null);

        // The final true makes the popup focusable, so it receives key events and the back key
        // closes it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        changeWindowAlpha(0.5f);
        btncancle = popupWindowView.findViewById(R.id.btn_cancel);
        fixrecycle = popupWindowView.findViewById(R.id.fixs_recycle);
        TextView tvTitle = popupWindowView.findViewById(R.id.tv_title);
        tvTitle.setText("选择仓库");
        btncancle.setText("取消");

        // This reassigns the shared linearLayoutManager field to the popup's list; returnRecycle
        // keeps the manager it was given in initView.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fixrecycle.setLayoutManager(linearLayoutManager);
        cangkuAdapter = new CangkuAdapter(this);
        fixrecycle.setAdapter(cangkuAdapter);
        // warehouseBeanList is passed as loaded, and before the warehouse reply arrives it is
        // still empty.
        cangkuAdapter.reset(warehouseBeanList);
        cangkuAdapter.setonItemclicked(new CangkuAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(WarehouseBean cangkuBean, int position) {
                // A pick updates estateId, which the next submit sends, and the shown name, then
                // closes the popup, which in turn triggers the dismiss listener.
                estateId = cangkuBean.getId();
                tvCangkuName.setText(cangkuBean.getName());
                popupWindow.dismiss();
            }
        });
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1f);
            }

        });
    }

    /**
     * Sets the dim amount and the alpha of the whole window to the same value, so 0.5 makes the
     * activity half transparent and 1 restores full opacity.
     */
    void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = alpha;
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private class ReturnWareCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean data) throws IOException {
            // Only code 200 counts as success; any other code shows the server's message and keeps
            // the screen open.
            if (data.getCode() == 200) {
                smartRrefresh();
                // The activity closes right after a successful submit.
                finish();
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {

        @Override
        public void success(BaseBean<List<StockBean>> data) throws IOException {
            // Stops the spinner as soon as the stock list arrives, ahead of the delayed stop
            // requested in onRefresh.
            if (data.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                List<StockBean> stockBeans = data.getData();
                stockBeanList.clear();
                // Replacing the contents in place keeps the one list instance that the handlers
                // above iterate over.
                stockBeanList.addAll(stockBeans);
                returnStockListAdapter.notifyDataSetChanged();
                // The empty-list placeholder shows only when IsNull reports the refreshed list as
                // empty.
                if (IsNull.isNull(stockBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    private class InventoryCall implements DataCall<BaseBean<List<WarehouseBean>>> {

        @Override
        public void success(BaseBean<List<WarehouseBean>> data) throws IOException {
            if (data.getCode() == 200) {
                // The first warehouse becomes the default selection. Because refresh repeats this
                // request, each reply overwrites any earlier pick in estateId and in the shown
                // name.
                warehouseBeanList = data.getData();
                // With no warehouse, estateId and the shown name stay as they were.
                if (IsNull.isNull(warehouseBeanList)) {
                    return;
                }
                WarehouseBean cangkuBean = warehouseBeanList.get(0);
                estateId = cangkuBean.getId();
                String name = cangkuBean.getName();
                tvCangkuName.setText(name);
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");

        }
    }
}
