/*
 * Shows the staff list for the id passed in the launching intent, lets the user pick one person,
 * and opens SelectStaffDialogFragment with that choice. initData wires the adapter, the row taps
 * and the submit button, then loads the list; pressing Enter in the name field reloads it with the
 * typed text. A row tap marks that row as the only selected one and records its name and id. Each
 * successful load replaces the list and clears that choice. A static field points at this activity
 * from initData until its onDestroy.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.StaffOnlineEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.StaffOnlineApi;
import com.galroto.Server.ui.adapter.SelectStaffAdapter;
import com.galroto.Server.ui.fragment.SelectStaffDialogFragment;
import com.galroto.Server.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffActivity extends BaseActivity implements OnHttpListener {


    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    //数据
    List<StaffOnlineEntity> mList = new ArrayList<>();
    SelectStaffAdapter selectStaffAdapter;
    //选择的员工名
    String mSelectStaffName = "";
    /**
     * Staff id of the chosen row; the empty string means nothing is chosen, which the submit
     * button checks.
     */
    String mId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("人员选择");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A static reference to the latest instance, set in initData and cleared in onDestroy.
     */
    public static SelectStaffActivity SELECT_STAFF_ACTIVITY;

    @Override
    protected void initData() {
        SELECT_STAFF_ACTIVITY = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        selectStaffAdapter = new SelectStaffAdapter(mList);
        mRecyclerView.setAdapter(selectStaffAdapter);
        selectStaffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //清空所有选中状态，再将该位置设为选中
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                // Tapping the second of three rows leaves only that row selected and copies its
                // name and id into the fields that submit reads.
                mList.get(position).setSelect(true);
                mSelectStaffName = mList.get(position).getStaffName();
                mId=mList.get(position).getId();
                // Passing the same list back and notifying redraws every row, so the earlier check
                // mark disappears.
                selectStaffAdapter.setNewData(mList);
                selectStaffAdapter.notifyDataSetChanged();
            }
        });
        smart.setEnableLoadMore(false);
        smart.setEnableRefresh(false);
        // The first load runs with an empty search message and the intent id.
        InitList("");
        mTvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the dialog until a row is picked; a reload clears the selection, so the
                // user must pick again after searching.
                if (!mId.equals("")) {
                    SelectStaffDialogFragment selectStaffFragment = new SelectStaffDialogFragment(SelectStaffActivity.this);
                    Bundle bundle=new Bundle();
                    bundle.putString("staffname",mSelectStaffName);
                    bundle.putString("staffid",mId);
                    // Forwards the id extra this activity received, the same one used in every
                    // staff query.
                    bundle.putString("id",getIntent().getStringExtra("id"));
                    selectStaffFragment.setArguments(bundle);
                    selectStaffFragment.show(getSupportFragmentManager(), "selectstaff");
                } else {
                    ToastUtil.showToast("请选择员工");
                }

            }
        });

        et_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER: // 回车键
                        InitList(et_name.getText().toString());
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_staff;
    }

    /**
     * 人员列表查询
     */
    private void InitList(String message) {
        EasyHttp.get(this)
                .api(new StaffOnlineApi().setId(getIntent().getStringExtra("id")).setMessage(message))
                .request(new HttpCallback<HttpData<List<StaffOnlineEntity>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<StaffOnlineEntity>> result) {
                        if (result.getCode() == 200) {
                            // The list is replaced by a new object with nothing selected, so the
                            // selection mId and name are cleared with it. Non-200 codes leave the
                            // current list in place.
                            mList = result.getData();
                            mId = "";
                            mSelectStaffName = "";
                            selectStaffAdapter.setNewData(mList);
                            selectStaffAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Errors are left to the parent HttpCallback; the list and selection stay
                        // as they were.
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points to this instance, so destroying an older
        // activity does not erase a newer one's reference.
        if (SELECT_STAFF_ACTIVITY == this) {
            SELECT_STAFF_ACTIVITY = null;
        }
    }

    /**
     * Left empty because the request callback handles results itself; it is needed to implement
     * OnHttpListener.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }

}
