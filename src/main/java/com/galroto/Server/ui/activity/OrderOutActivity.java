/*
 * Lets staff transfer an order, whose id comes from the intent extra "id", to another department.
 * initData shows an empty OrderOutAdapter grid and calls InitDeptList, which fetches departments
 * matching the name field, drops the staff member's own department (SpUtil "partmentId") and swaps
 * in a DeptGridAdapter. Tapping a department stores its id in mId, and the submit button then
 * calls OrderOut, which sends that id with the order id and SpUtil "staffPhone". A 200 reply
 * closes the screen and posts a "finish" event on EventBus. The search button and the keyboard
 * search action both reload the list.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.DeptEntity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.DeptListApi;
import com.galroto.Server.requestapi.OrderOutApi;
import com.galroto.Server.requestapi.OrganizeApi;
import com.galroto.Server.ui.adapter.DeptGridAdapter;
import com.galroto.Server.ui.adapter.OrderOutAdapter;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public class OrderOutActivity extends BaseActivity implements OnHttpListener {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.mTvSearch)
    TextView mTvSearch;
    /**
     * Backs orderOutAdapter, which the grid shows until the first department load succeeds.
     */
    List<OrganizeApi.OrderListBean> mList = new ArrayList<>();
    OrderOutAdapter orderOutAdapter;
    /**
     * mId is the chosen department's id, and "" means none is chosen yet. OrderOut parses it with
     * Integer.parseInt, so it must hold a decimal integer by then. mName keeps the typed search
     * text and is reset to "" after each successful load.
     */
    private String mId = "", mName = "";
    private DeptGridAdapter deptListAdapter;
    /**
     * Replaced by the server's list on each successful load, and the department click handler
     * indexes into whichever list is current.
     */
    private List<DeptEntity.ChildsDTO> mDeptList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("转出订单");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id means no cell has been tapped, so only a toast is shown and no
                // request is sent.
                if (mId.equals("")) {
                    ToastUtil.showToast("请选择转派所");
                } else {
                    OrderOut();
                }
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mName = et_name.getText().toString();
                InitDeptList();
            }
        });
    }

    @Override
    protected void initData() {
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyboard's search action runs the search, as does an unspecified action
                // that came with a key event (the Enter key).
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                    // 这里处理键盘上的回车键事件，执行搜索操作
                    mName = et_name.getText().toString();
                    InitDeptList();
                    // Returning true consumes the action so the keyboard does not handle it too.
                    // Any other action returns false and keeps the default behaviour.
                    return true;
                }
                return false;
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        orderOutAdapter = new OrderOutAdapter(mList);
        mRecyclerView.setAdapter(orderOutAdapter);
        orderOutAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps at most one item selected. For
                // example, tapping position 1 after position 0 leaves only item 1 flagged and mId
                // set to its id.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsselect(false);
                }
                mId = mList.get(position).getId();
                mList.get(position).setIsselect(true);
                orderOutAdapter.setNewData(mList);
                orderOutAdapter.notifyDataSetChanged();
                // The blue background shows that submit now has a target.
                mTvComit.setBackgroundResource(R.drawable.btn_bg_blue);
            }
        });
        InitDeptList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_out;
    }

    /**
     * Empty OnHttpListener methods. Each request's own HttpCallback subclass handles its result.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * Sends a GET with the chosen department id, the order id from the "id" extra and the stored
     * staff phone.
     */
    private void OrderOut() {
        EasyHttp.get(this)
                .api(new OrderOutApi().setDeptId(Integer.parseInt(mId)).setId(getIntent().getStringExtra("id")).setPhone(SpUtil.getString("staffPhone")))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Only code 200 closes the screen and sends a "finish" message to EventBus
                        // subscribers. For any code, the server's message is shown as a toast.
                        if (result.getCode() == 200) {
                            finish();
                            EventBus.getDefault().post(new EventBusMsgEntity("finish"));
                        }
                        ToastUtil.showToast(result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request shows a fixed toast, not the exception text.
                        ToastUtil.showToast("转派失败，该订单不支持转派");
                    }
                });
    }


    /**
     * Reads the trimmed text of et_name itself, so the search handlers only need to call it.
     */
    private void InitDeptList() {
        EasyHttp.get(this)
                .api(new DeptListApi().setName(et_name.getText().toString().trim()))
                .request(new HttpCallback<HttpData<DeptEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<DeptEntity> result) {
                        // A non-200 code leaves the field, the list and the grid unchanged.
                        if (result.getCode() == 200) {
                            et_name.setText("");
                            mName = "";
                            mDeptList = result.getData().getChilds();
                            // Removal goes through the ListIterator so the list can shrink during
                            // the loop without a ConcurrentModificationException.
                            ListIterator<DeptEntity.ChildsDTO> iterator = mDeptList.listIterator();

                            // 迭代列表
                            while (iterator.hasNext()) {
                                // Ids are compared as strings. A stored partmentId of 12 becomes
                                // "12", and the department whose id equals "12" is removed, so the
                                // staff member's own department is never offered.
                                DeptEntity.ChildsDTO dept = iterator.next();
                                // 移除当前所在部门
                                if (dept.getId().equals(String.valueOf(SpUtil.getInt("partmentId")))) {
                                    iterator.remove();
                                }
                            }


                            // Each load builds a fresh adapter and layout manager, replacing
                            // orderOutAdapter or the previous department adapter in the grid.
                            deptListAdapter =
                                    new DeptGridAdapter(mDeptList);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(OrderOutActivity.this, 2);
                            mRecyclerView.setLayoutManager(gridLayoutManager);
                            mRecyclerView.setAdapter(deptListAdapter);
                            deptListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Uses the same single-selection rule as the order grid: clear
                                    // all flags, flag the tapped department and store its id for
                                    // OrderOut.
                                    for (int i = 0; i < mDeptList.size(); i++) {
                                        mDeptList.get(i).setSelect(false);
                                    }
                                    mId = mDeptList.get(position).getId();
                                    mDeptList.get(position).setSelect(true);
                                    deptListAdapter.setNewData(mDeptList);
                                    deptListAdapter.notifyDataSetChanged();
                                    mTvComit.setBackgroundResource(R.drawable.btn_bg_blue);
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The "" prefix makes a string of the message, so a null message appears
                        // as the text null.
                        ToastUtil.showToast("" + e.getMessage());
                    }
                });
    }
}
