/*
 * Lets the user pick parts from a warehouse's stock and from grouped task items, shows a running
 * count, and submits the chosen parts against the order id passed in the intent. Loading starts in
 * initData with the warehouse request. Its callback stores the first warehouse's id and then
 * requests the task list and the stock list for it. The adapters' item callbacks update the shared
 * fields stocknum, tasktotal, total, select and list. The submit branch of onViewClicked reads
 * those fields to build the request. The warehouse popup reloads both lists for another warehouse.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.TaskListBean;
import com.galroto.Server.bean.WarehouseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.CangkuAdapter;
import com.galroto.Server.ui.adapter.StockListAdapter;
import com.galroto.Server.ui.adapter.TaskListAdapter;
import com.galroto.Server.ui.presenter.ApplyPartsPresenter;
import com.galroto.Server.ui.presenter.MyInventoryPresenter;
import com.galroto.Server.ui.presenter.StockListPresenter;
import com.galroto.Server.ui.presenter.TaskListPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApplyPartsActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_cangku_name)
    TextView tvCangkuName;
    @BindView(R.id.rel_myinventory)
    RelativeLayout relMyinventory;
    @BindView(R.id.first_recycle)
    RecyclerView firstRecycle;
    @BindView(R.id.applys_recylist)
    RecyclerView applysRecylist;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rel_select)
    RelativeLayout relSelect;
    @BindView(R.id.btn_applys)
    Button btnApplys;
    @BindView(R.id.edit_searsh)
    EditText editSearsh;
    @BindView(R.id.tv_searsh)
    TextView tvSearsh;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rel_btn)
    RelativeLayout relBtn;
    private MyInventoryPresenter myInventoryPresenter;
    private List<WarehouseBean> warehouseBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    private RecyclerView fixrecycle;
    private TextView btncancle;
    private TextView btnconfirm;
    private CangkuAdapter cangkuAdapter;
    /**
     * Set from the first entry of the warehouse response, then from the warehouse picked in the
     * popup; used by the search request and sent with the submit request.
     */
    private int id;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager stockLayoutManager;
    private TaskListAdapter taskListAdapter;
    private TaskListPresenter taskListPresenter;
    private StockListAdapter stockListAdapter;
    private StockListPresenter stockListPresenter;
    private ApplyPartsPresenter applyPartsPresenter;
    private String category;
    /**
     * stocknum holds the latest value reported by the stock adapter, tasktotal the summed quantity
     * of the selected task group, and total their sum, which is shown in tvNumber and decides the
     * submit index.
     */
    private int total =0;
    private int tasktotal =0;
    private int stocknum =0;
    /**
     * Items of the task group last reported by the task adapter, or of the first group right after
     * loading; added to a submission only while select is true.
     */
    private List<TaskListBean.ListBean> list;
    /**
     * Reused across submissions; each submit replaces its list.
     */
    private Applys applys = new Applys();
    private String orderid;
    private boolean select;
    /**
     * Latest stock response, including search results, and empty until one arrives; entries with
     * getNum() above zero are the ones submitted.
     */
    private List<StockBean> stockBeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请配件");
        // Passed unchanged to the submit request.
        orderid = getIntent().getStringExtra("orderid");
    }

    @Override
    protected void initData() {
        category = SpUtil.getString("category");
        myInventoryPresenter = new MyInventoryPresenter(new InventoryCall());
        taskListPresenter = new TaskListPresenter(new TaskListCall());
        stockListPresenter = new StockListPresenter(new StockListCall());
        // Only the warehouse request starts here; the task and stock requests wait for its success
        // because they need the warehouse id.
        myInventoryPresenter.request();
        // Hidden when TaskListCall or StockListCall succeeds, or when there is no warehouse.
        XUtil.showLoading(this, "加载中...");
        applyPartsPresenter = new ApplyPartsPresenter(new ApplyPartsCall());
        // Vertical scrolling of the task list is turned off in its layout manager.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        firstRecycle.setLayoutManager(linearLayoutManager);
        taskListAdapter = new TaskListAdapter(this);
        firstRecycle.setAdapter(taskListAdapter);
        stockLayoutManager = new LinearLayoutManager(this);
        stockLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        applysRecylist.setLayoutManager(stockLayoutManager);
        stockListAdapter = new StockListAdapter(this);
        applysRecylist.setAdapter(stockListAdapter);
        tvSearsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches stock in the current warehouse with the trimmed text; an empty text
                // repeats the request InventoryCall sends.
                String searsh = editSearsh.getText().toString().trim();
                stockListPresenter.request(String.valueOf(id), searsh);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ApplyPartsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_title_back, R.id.rel_myinventory, R.id.btn_applys, R.id.tv_cangku_name,R.id.rel_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rel_myinventory:
                Intent intent = new Intent(ApplyPartsActivity.this, MyInventoryActivity.class);
                // Index 1 here; a successful submit opens the same screen with index 2.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.btn_applys:
                // Index is 1 when the displayed total is positive and 0 otherwise, e.g. stocknum 2
                // plus tasktotal 3 gives total 5 and index 1.
                int index = total>0?1:0;
                List<StockBean> stockBeans = new ArrayList<>();
                // Copies of the items are submitted, so the quantity set here and the sums of the
                // merge step leave the beans shown in both lists as they are.
                Gson gson = new Gson();
                // Stock items count only when getNum() is above zero; that value is copied into
                // quantity, the field the merge step and the request use.
                for (StockBean stockBean: stockBeanList){
                    if (stockBean.getNum()>0){
                        StockBean copy = gson.fromJson(gson.toJson(stockBean), StockBean.class);
                        copy.setQuantity(stockBean.getNum());
                        stockBeans.add(copy);
                    }
                }
                // When select is true, every item of the last reported task group is added with
                // its own quantity; otherwise none is added.
                if (list != null && list.size() > 0) {
                    for (TaskListBean.ListBean taskListBean : list) {
                        if (select){
                            stockBeans.add(gson.fromJson(gson.toJson(taskListBean), StockBean.class));
                        }
                    }
                }
                // merge entries with the same identifier, summing their quantities
                for (int i = 0; i < stockBeans.size(); i++) {
                    // The first occurrence keeps its place and absorbs later ones, and j--
                    // rechecks the element shifted into the removed slot; e.g. A(2), B(1), A(3)
                    // becomes A(5), B(1). The sum is written into the copy in stockBeans.
                    for (int j = i + 1; j < stockBeans.size(); j++) {
                        StockBean stockBeanI = stockBeans.get(i);
                        StockBean stockBeanJ = stockBeans.get(j);
                        if (stockBeanI.getIdentifier().equals(stockBeanJ.getIdentifier())){
                            stockBeanI.setQuantity(stockBeanI.getQuantity()+stockBeanJ.getQuantity());
                            stockBeans.remove(stockBeanJ);
                            j--;
                        }
                    }
                }
                // An empty result shows a prompt instead of submitting.
                if (IsNull.isNull(stockBeans)) {
                    ToastUtil.showCenterToast("请选择配件");
                } else {
                    applys.setList(stockBeans);
                    LogUtil.e(applys+"");
                    // Sends the order id, the index, the warehouse id and the merged list;
                    // ApplyPartsCall handles the reply.
                    applyPartsPresenter.request(orderid,index,id,applys);
                }
                break;
            // No action for these two ids here; the warehouse name gets its own listener once
            // warehouses load.
            case R.id.tv_cangku_name:
                break;
            case R.id.rel_select:
                break;
        }

    }

    /**
     * The first warehouse becomes the default; with no warehouse there is nothing to load, and
     * the loading indicator is closed.
     */
    private class InventoryCall implements DataCall<BaseBean<List<WarehouseBean>>> {

        @Override
        public void success(BaseBean<List<WarehouseBean>> warehouseBeanBaseBean) throws IOException {
            if (warehouseBeanBaseBean.getCode() == 200) {
                List<WarehouseBean> data = warehouseBeanBaseBean.getData();
                if (IsNull.isNull(data)) {
                    XUtil.dismissLoading();
                    return;
                }
                WarehouseBean warehouseBean = data.get(0);
                String name = warehouseBean.getName();
                id = warehouseBean.getId();
                tvCangkuName.setText(name);
                // Kept as the source list for the warehouse popup.
                warehouseBeans.clear();
                warehouseBeans.addAll(data);
                // The popup becomes available only after warehouses arrive.
                tvCangkuName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopuwindow(v);
                    }
                });
                // Both requests use the default warehouse; the stock request starts with an empty
                // search text.
                taskListPresenter.request("",String.valueOf(id));
                stockListPresenter.request(String.valueOf(id),"");
            }
        }

        /**
         * A failure leaves the loading indicator and all fields unchanged.
         */
        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * list starts as the first group's items, or null when the warehouse has no group.
     */
    private class TaskListCall implements DataCall<BaseBean<List<TaskListBean>>> {

        @Override
        public void success(BaseBean<List<TaskListBean>> taskListBeanBaseBean) throws IOException {
            XUtil.dismissLoading();
            if (taskListBeanBaseBean.getCode() == 200) {
                List<TaskListBean> taskListBeans = taskListBeanBaseBean.getData();
                list = taskListBeans.isEmpty() ? null : taskListBeans.get(0).getList();
                select = false;
                tasktotal = 0;
                total = stocknum;
                tvNumber.setText(total+"");
                taskListAdapter.clear();
                taskListAdapter.reset(taskListBeans);
                // select and list follow the group the adapter reports, and tasktotal is
                // recomputed from zero each time.
                taskListAdapter.setonItemclicked(new TaskListAdapter.onItemclicked() {
                    @Override
                    public void onitemssuccess(TaskListBean bean, int num) {
                        select = bean.isSelect();
                        list = bean.getList();
                        tasktotal = 0;
                        // When selected, quantities are summed; e.g. 2 and 3 give tasktotal 5, and
                        // with stocknum 1 total becomes 6. When not selected, tasktotal stays 0
                        // and total equals stocknum. For an empty group, total keeps its previous
                        // value.
                        for (TaskListBean.ListBean listBean : list) {
                            if (select) {
                                int quantity = listBean.getQuantity();
                                tasktotal = tasktotal +quantity;
                                total = stocknum+tasktotal;
                            }else {
                                tasktotal = 0;
                                total = stocknum+tasktotal;
                            }
                        }
                        tvNumber.setText(total+"");
                    }
                });
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * Also runs for each search, replacing stockBeanList and the adapter contents.
     */
    private class StockListCall implements DataCall<BaseBean<List<StockBean>>> {

        @Override
        public void success(BaseBean<List<StockBean>> listBaseBean) throws IOException {
            XUtil.dismissLoading();
            if (listBaseBean.getCode() == 200) {
                stockBeanList =  listBaseBean.getData();
                stockListAdapter.clear();
                stockListAdapter.reset(stockBeanList);
                stockListAdapter.setonItemclicked(new StockListAdapter.onItemclicked() {
                    @Override
                    public void onitemssuccess(StockBean bean, int num, int totals) {
                        stocknum = totals;
                        total = tasktotal+stocknum;
                        tvNumber.setText(total+"");
                    }
                });
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * On a 200 reply, opens MyInventoryActivity with index 2; other codes and failures leave this
     * screen as it is.
     */
    private class ApplyPartsCall implements DataCall<BaseBean> {

        @Override
        public void success(BaseBean baseBean) throws IOException {
            if (baseBean.getCode()==200){
                XUtil.dismissLoading();
                Intent intent = new Intent(ApplyPartsActivity.this, MyInventoryActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * Builds a fresh popup on every tap, listing warehouseBeans. Picking an entry reloads both
     * lists for its id and shows its name. Either kind of dismissal restores the window alpha.
     */
    private void getPopuwindow(View v) {
        View popupWindowView = View.inflate(this, R.layout.popwindow_cangku, null);
        // Focusable from the constructor, so the popup takes input and outside touches close it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Half alpha while the popup is open; onDismiss sets it back to 1.
        changeWindowAlpha(0.5f);
        btncancle = popupWindowView.findViewById(R.id.btn_cancel);
        fixrecycle = popupWindowView.findViewById(R.id.fixs_recycle);
        TextView tvtitle = popupWindowView.findViewById(R.id.tv_title);
        tvtitle.setText("选择仓库");
        btncancle.setText("取消");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fixrecycle.setLayoutManager(linearLayoutManager);
        cangkuAdapter = new CangkuAdapter(this);
        fixrecycle.setAdapter(cangkuAdapter);
        cangkuAdapter.reset(warehouseBeans);
        cangkuAdapter.setonItemclicked(new CangkuAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(WarehouseBean bean, int num) {
                // Both reloads and the next submit use the picked warehouse's id.
                id = bean.getId();
                taskListPresenter.request("",String.valueOf(id));
                stockListPresenter.request(String.valueOf(id),"");
                tvCangkuName.setText(bean.getName());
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
     * Adds FLAG_DIM_BEHIND and sets both dimAmount and the window alpha to the given value.
     */
    void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = alpha;
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_parts;
    }
}
