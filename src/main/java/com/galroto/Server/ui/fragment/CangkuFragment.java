/*
 * Shows the stock held in one warehouse and lets the user switch warehouse or search within it.
 * Setting up the data starts a pull-to-refresh. Its listener fetches the warehouses for the saved
 * staff phone, takes the first one, shows its name and asks StockListPresenter for its stock.
 * warehouseBeanId is the shared state: getData, the popup picker and InventoryCall replace it, and
 * the search button reads it before each stock request. StockListCall then either fills the
 * adapter or shows the empty-list layout.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.bean.WarehouseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.adapter.CangkuLeftPopAdapter;
import com.galroto.Server.ui.adapter.StockPileAdapter;
import com.galroto.Server.ui.presenter.MyInventoryPresenter1;
import com.galroto.Server.ui.presenter.StockListPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CangkuFragment extends BaseFragment implements OnHttpListener {
    @BindView(R.id.tv_my_kucun)
    TextView tvMyKucun;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.iv_listnull)
    ImageView ivListnull;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.rel_list_null)
    RelativeLayout relListNull;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    @BindView(R.id.edit_searsh)
    EditText editSearsh;
    @BindView(R.id.tv_searsh)
    TextView tvSearsh;
    @BindView(R.id.tv_cangku_name)
    TextView tvCangkuName;
    @BindView(R.id.rel_cangku)
    RelativeLayout relCangku;
    private StockPileAdapter stockPileAdapter;
    private LinearLayoutManager manager;
    /**
     * Warehouses offered by the picker. It stays empty until getData succeeds with a non-empty
     * list, so the picker shows no rows before the first load.
     */
    List<WareHouseEntity> warehouseBeanList = new ArrayList<>();
    /**
     * Id of the warehouse whose stock is shown, sent as a string with every stock request. It
     * stays 0 until a warehouse is loaded or picked.
     */
    private int warehouseBeanId;
    private MyInventoryPresenter1 myInventoryPresenter;
    private StockListPresenter stockListPresenter;
    /**
     * Last list received from the stock request. It is overwritten on every code-200 reply,
     * including null or empty ones.
     */
    private List<StockBean> stockBeanList;
    private String staffPhone, id, category;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order1;
    }

    @Override
    protected void initView() {
        // Set up once here. Each stock reply clears and refills the same adapter instead of
        // creating a new one.
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycle.setLayoutManager(manager);
        stockPileAdapter = new StockPileAdapter(getContext());
        orderRecycle.setAdapter(stockPileAdapter);
    }

    @Override
    protected void initData() {

        // Values previously saved under these keys in SpUtil. staffPhone is read again by key
        // inside getData rather than taken from this field.
        staffPhone = SpUtil.getString("staffPhone");
        id = SpUtil.getString("id");
        category = SpUtil.getString("category");
        // Both presenters must exist before smartRrefresh, because the refresh path ends in
        // stockListPresenter.request.
        myInventoryPresenter = new MyInventoryPresenter1(new InventoryCall());
        stockListPresenter = new StockListPresenter(new StockListCall());
        smartRrefresh();

        tvSearsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed query is combined with the current warehouse id. An empty box sends
                // "", the same value used for unfiltered loads. Searching before any warehouse has
                // loaded sends id "0".
                String etsearsh = editSearsh.getText().toString().trim();
                stockListPresenter.request(String.valueOf(warehouseBeanId), etsearsh);
            }
        });

        relCangku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPartment(relCangku);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        category = SpUtil.getString("category");
    }

    private CangkuLeftPopAdapter popPartmentAdapter;

    /**
     * Shows the warehouse picker below the given view.
     */
    private void showPopPartment(View v) {
        // A new adapter is built on every open over the current warehouseBeanList, so the picker
        // always reflects the latest list from getData.
        View contentView = View.inflate(getContext(), R.layout.popwindow_partment, null);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new CangkuLeftPopAdapter(warehouseBeanList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(popPartmentAdapter);

        // Width is 93 dp converted to pixels for the screen density, and height wraps the list.
        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, Utils.dip2px(getActivity(), 93.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.showAsDropDown(v);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes warehouseBeanList, the same list the adapter was built from.
                // Choosing a warehouse updates both name labels and reloads its stock with an
                // empty query.
                WareHouseEntity data = warehouseBeanList.get(position);
                String name = data.getName();
                tvMyKucun.setText(name);
                tvCangkuName.setText(name);
                warehouseBeanId = data.getId();
                stockListPresenter.request(String.valueOf(warehouseBeanId), "");
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Requests the warehouse list for the saved staff phone. This fragment is passed to EasyHttp
     * as the request's owner and to HttpCallback as the listener.
     */
    private void getData() {
        EasyHttp.get(this)
                .api(new WareHouseApi().setPhone(SpUtil.getString("staffPhone")))
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WareHouseEntity>> result) {
                        // Only a code-200 reply with a non-empty list replaces the warehouses and
                        // the selection. Otherwise the previous list and id stay as they were.
                        if (result.getCode() == 200) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                warehouseBeanList = result.getData();
                                WareHouseEntity data = warehouseBeanList.get(0);
                                String name = data.getName();
                                tvMyKucun.setText(name);
                                tvCangkuName.setText(name);
                                warehouseBeanId = data.getId();
                                stockListPresenter.request(String.valueOf(warehouseBeanId), "");
                            }
                        }
                        // This toast runs on every successful response, whether or not the code
                        // was 200.
                        ToastUtil.showToast(result.getMessage());
                    }
                    @Override
                    public void onFail(Exception e) {
                        // The base HttpCallback handles the failure using the listener it was
                        // built with, which is this fragment.
                        super.onFail(e);
                    }
                });

    }

    /**
     * Handles the stock list reply. The loading indicator is dismissed on both the success and the
     * failure path.
     */
    private class StockListCall implements DataCall<BaseBean<List<StockBean>>> {
        @Override
        public void success(BaseBean<List<StockBean>> listBaseBean) throws IOException {
            XUtil.dismissLoading();
            if (listBaseBean.getCode() == 200) {
                stockBeanList = listBaseBean.getData();
                // The adapter is cleared before the check, so an empty result leaves no rows from
                // the previous warehouse behind the empty-list layout.
                stockPileAdapter.clear();
                if (IsNull.isNull(stockBeanList)) {
                    relListNull.setVisibility(View.VISIBLE);
                } else {
                    relListNull.setVisibility(View.GONE);
                    stockPileAdapter.reset(stockBeanList);
                }
            } else {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtil.showCenterToast("" + listBaseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            XUtil.dismissLoading();
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    /**
     * Handles a warehouse list reply the same way getData does: the first entry becomes the
     * selection and its stock is requested with an empty query.
     */
    private class InventoryCall implements DataCall<BaseBean<List<WarehouseBean>>> {
        @Override
        public void success(BaseBean<List<WarehouseBean>> baseBean) throws IOException {
            if (baseBean.getCode() == 200) {
                WarehouseBean data = baseBean.getData().get(0);
                String name = data.getName();
                tvMyKucun.setText(name);
                tvCangkuName.setText(name);
                warehouseBeanId = data.getId();
                stockListPresenter.request(String.valueOf(warehouseBeanId), "");
            } else {
                ToastUtil.showCenterToast("" + baseBean.getMsg());
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            ToastUtil.showCenterToast("" + e.getMessage());
        }
    }

    private void smartRrefresh() {
        // Load-more is off because each stock reply replaces the whole list in one go.
        checkGroupSmart.setEnableRefresh(true);//是否启用下拉刷新功能
        checkGroupSmart.setEnableLoadMore(false);//是否启用上拉加载功能
        checkGroupSmart.autoRefresh(); //自动刷新
//设置下拉刷新监听器
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // The refresh animation ends 3000 ms after the pull, whether or not getData's
                // request has finished by then.
                checkGroupSmart.finishRefresh(3000);
            }
        });
    }

    /**
     * Left empty. The fragment implements OnHttpListener so that it can be handed to EasyHttp's
     * callback, and results are handled in getData's callback instead.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
