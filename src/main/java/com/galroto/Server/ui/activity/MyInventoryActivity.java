/*
 * Shows inventory under three radio tabs. Tab 1 loads a stock list through MyPliesPresenter into
 * KuCunAdapter, and tabs 2 and 3 load paged records of status "1" or "3" through MyThinsPresenter
 * into ThinsAdapter. checkid remembers the active tab and drives tab switching, pull-to-refresh,
 * load-more and the type sent on item clicks, while page and size carry the paging. The two inner
 * callback classes take presenter results, fill the adapters and toggle the empty-list panel and
 * the return button. initData reads index and the adapters set up in initView, so it depends on
 * initView having run first.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.ThinsBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.KuCunAdapter;
import com.galroto.Server.ui.adapter.ThinsAdapter;
import com.galroto.Server.ui.presenter.MyPliesPresenter;
import com.galroto.Server.ui.presenter.MyThinsPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyInventoryActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.inventory_recycle)
    RecyclerView inventoryRecycle;
    @BindView(R.id.iv_listnull)
    ImageView ivListnull;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.rel_list_null)
    RelativeLayout relListNull;
    private LinearLayoutManager linearLayoutManager;
    private KuCunAdapter kuCunAdapter;
    private String id;
    private MyPliesPresenter myPliesPresenter;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;

    /**
     * page counts from 1 and size is the fixed page length, so after one load-more the request
     * asks for page 2 of 10.
     */
    private int page = 1, size = 10;
    private MyThinsPresenter myThinsPresenter;
    /**
     * Holds records across pages for tabs 2 and 3; it is cleared only when a page-1 response
     * arrives, and after each append the whole list is handed to thinsAdapter.
     */
    private List<ThinsBean.RecordsBean> records = new ArrayList<>();
    @BindView(R.id.radio_one)
    RadioButton radioOne;
    @BindView(R.id.radio_two)
    RadioButton radioTwo;
    @BindView(R.id.radio_three)
    RadioButton radioThree;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Active tab: 1 is the stock list, 2 is status "1" records and 3 is status "3" records; read
     * by the refresh and load-more listeners and by the item-click handler.
     */
    private int checkid;
    /**
     * Start tab from the launching Intent's "index" extra; 1, or an absent extra (which defaults
     * to 1), opens the stock tab, and any other value opens tab 2.
     */
    private int index;
    @BindView(R.id.rel_view)
    RelativeLayout relView;
    private ThinsAdapter thinsAdapter;
    @BindView(R.id.btn_quhuo)
    Button btnQuhuo;
    @BindView(R.id.rel_btn)
    RelativeLayout relBtn;

    @Override
    protected void initView(Bundle savedInstanceState) {
        index = getIntent().getIntExtra("index", 1);
        tvTitle.setText("我的库存");
        // the listener is attached below, so the initial tab is recorded here
        if (index == 1) {
            checkid = 1;
            radioOne.setChecked(true);
        } else {
            checkid = 2;
            radioTwo.setChecked(true);

        }

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inventoryRecycle.setLayoutManager(linearLayoutManager);
        kuCunAdapter = new KuCunAdapter(this);
        inventoryRecycle.setAdapter(kuCunAdapter);
        // Created now but attached only when tab 2 or 3 is shown; one instance serves both of
        // those tabs.
        thinsAdapter = new ThinsAdapter(this);

        // A tab change swaps the adapter, sends a fresh request from page 1, and shows the return
        // button only on the stock tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                page = 1;

                switch (checkedId) {
                    case R.id.radio_one:
                        checkid = 1;
                        inventoryRecycle.setAdapter(kuCunAdapter);
                        myPliesPresenter.request(id);
                        relBtn.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_two:
                        checkid = 2;
                        inventoryRecycle.setAdapter(thinsAdapter);
                        myThinsPresenter.request(id, "1", page, size);
                        relBtn.setVisibility(View.GONE);
                        break;
                    case R.id.radio_three:
                        checkid = 3;
                        inventoryRecycle.setAdapter(thinsAdapter);
                        myThinsPresenter.request(id, "3", page, size);
                        relBtn.setVisibility(View.GONE);
                        break;
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The value stored under "id" in SpUtil, passed unchanged to every presenter request.
        id = SpUtil.getString("id");

        myPliesPresenter = new MyPliesPresenter(new MyPliesCall());
        myThinsPresenter = new MyThinsPresenter(new MyThinsCall());
        // Does the first load for the start tab chosen in initView, with the same adapter and
        // button choice that the radio listener makes.
        if (index == 1) {
            myPliesPresenter.request(id);
            inventoryRecycle.setAdapter(kuCunAdapter);
            relBtn.setVisibility(View.VISIBLE);
        } else {
            myThinsPresenter.request(id, "1", page, size);
            inventoryRecycle.setAdapter(thinsAdapter);
            relBtn.setVisibility(View.GONE);

        }

        smartRrefresh();


    }

    private void smartRrefresh() {
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        // Refresh resets page to 1, which also makes MyThinsCall clear the old records before
        // adding new ones; finishRefresh(1000) closes the header after 1000 ms whether or not the
        // response has come.
        checkGroupSmart.setOnRefreshListener(refreshLayout -> {
            page = 1;
            switch (checkid) {
                case 1:
                    myPliesPresenter.request(id);
                    break;
                case 2:
                    myThinsPresenter.request(id, "1", page, size);
                    break;
                case 3:
                    myThinsPresenter.request(id, "3", page, size);
                    break;

            }
            checkGroupSmart.finishRefresh(1000);
        });
        // Load-more advances page and asks for the next page of the same status: from page 1 it
        // requests page 2 of size 10, and MyThinsCall appends the result. The stock request takes
        // no page, so on tab 1 only the counter moves.
        checkGroupSmart.setOnLoadMoreListener(refreshLayout -> {
            page++;
            switch (checkid) {
                case 1:
                    break;
                case 2:
                    myThinsPresenter.request(id, "1", page, size);
                    break;
                case 3:
                    myThinsPresenter.request(id, "3", page, size);
                    break;
            }
            checkGroupSmart.finishLoadMore(1000);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inventory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Back closes the screen; btn_quhuo opens ReturnToWareHouseActivity with no extras.
     */
    @OnClick({R.id.iv_title_back, R.id.btn_quhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_quhuo:
                startActivity(new Intent(this, ReturnToWareHouseActivity.class));
                break;
        }
    }

    /**
     * Receives tab 1's stock list and replaces the adapter's whole content on each success; there
     * is no paging on this path.
     */
    private class MyPliesCall implements DataCall<BaseBean<List<StockBean>>> {

        @Override
        public void success(BaseBean<List<StockBean>> data) throws IOException {

            // Only code 200 counts as success; any other code shows the server message and leaves
            // the list as it was.
            if (data.getCode() == 200) {
                checkGroupSmart.finishRefresh();
                List<StockBean> stockBeans = data.getData();
                kuCunAdapter.clear();
                // A null or empty result hides the return button and shows the empty panel;
                // otherwise the button is shown and the list is reset with the new data.
                if (IsNull.isNull(stockBeans)) {
                    relBtn.setVisibility(View.GONE);
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relBtn.setVisibility(View.VISIBLE);

                    relListNull.setVisibility(View.GONE);
                    kuCunAdapter.reset(stockBeans);
                }

            } else {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * Receives paged records for tabs 2 and 3 and either replaces or appends, depending on the
     * current page.
     */
    private class MyThinsCall implements DataCall<BaseBean<ThinsBean>> {

        @Override
        public void success(BaseBean<ThinsBean> data) throws IOException {
            checkGroupSmart.finishRefresh();
            if (data.getCode() == 200) {
                // On page 1 the held list and the adapter are emptied first; on later pages the
                // new records are appended, so page 2 with 10 new items leaves 20 in records.
                if (page == 1) {
                    records.clear();
                    thinsAdapter.clear();
                    relListNull.setVisibility(View.GONE);
                } else {
                    relListNull.setVisibility(View.GONE);

                }
                records.addAll(data.getData().getRecords());
                // Emptiness is tested on the held list, so an empty later page keeps showing the
                // earlier records.
                if (IsNull.isNull(records)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                    thinsAdapter.reset(records);
                    // The click listener is set again after each successful load. It maps the
                    // active tab back to its status string (2 gives "1", 3 gives "3") and opens
                    // ThinsActivity with that as "ordertype" and the record id as "kucunid".
                    thinsAdapter.setonItemclicked(new ThinsAdapter.onItemclicked() {
                        @Override
                        public void onitemssuccess(ThinsBean.RecordsBean bean, int position) {
                            String type = "";
                            if (checkid == 2) {
                                type = "1";
                            } else if (checkid == 3) {
                                type = "3";

                            }
                            Intent intent = new Intent(MyInventoryActivity.this, ThinsActivity.class);
                            intent.putExtra("ordertype", type);
                            intent.putExtra("kucunid", bean.getId());
                            startActivity(intent);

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
}
