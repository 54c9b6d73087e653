/*
 * Lets the user switch to another role. It reads the stored department list to find the role id
 * for the current department, fetches the roles for that id into a two-column grid, and preselects
 * the one matching the stored role code. On submit it stores the chosen code, a numeric role and
 * two work-order flags, then restarts MainActivity. The fields role, isOrderIn and isOrderOut are
 * the shared selection state: the list callback and item taps write them, and ChangeRole reads
 * them.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.adapter.ChangeRoleAdapter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeRoleActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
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
    /**
     * Starts empty and is replaced by the server's list in GetRoleList; the item click handler
     * reads this field, so it always sees the list that was loaded last.
     */
    private List<RoleListEntity> mList = new ArrayList<>();
    private ChangeRoleAdapter mChangeRoleAdapter;
    /**
     * Code of the selected role; stays empty until the loaded list has an entry matching the
     * stored role code or the user taps an item.
     */
    private String role = "";
    private int isOrderIn = 0;//是否有进线工单
    private int isOrderOut = 0;//是否有分发工单



    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("切换身份");
        ivTitleBack.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mChangeRoleAdapter = new ChangeRoleAdapter(mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChangeRoleActivity.this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mChangeRoleAdapter);
        // The adapter is created and attached above before the request starts, because the
        // response callback pushes data into it.
        GetRoleList();
        mChangeRoleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one role can be selected: every entry is cleared before the tapped one is
                // marked.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mChangeRoleAdapter.setNewData(mList);
                mChangeRoleAdapter.notifyDataSetChanged();
                role = mList.get(position).getCode();
                // Reset first so flags from a previously tapped role do not carry over, then
                // recomputed from the tapped role's children; children coded Enter_Work_Order and
                // anything else give isOrderIn 1 and isOrderOut 0. The preselected role gets its
                // flags the same way when the list loads.
                isOrderIn = 0;
                isOrderOut = 0;
                if (mList.get(position).getChilds() != null && mList.get(position).getChilds().size() > 0) {
                    for (int i = 0; i < mList.get(position).getChilds().size(); i++) {
                        if (mList.get(position).getChilds().get(i).getCode() != null && mList.get(position).getChilds().get(i).getCode().equals("Enter_Work_Order")) {
                            isOrderIn = 1;
                        } else if (mList.get(position).getChilds().get(i).getCode() != null && mList.get(position).getChilds().get(i).getCode().equals("Distribute_Leaflets")) {
                            isOrderOut = 1;
                        }
                    }
                }
            }
        });
    }

    private void GetRoleList() {
        List<LoginBean.DeptsDTO> mDeprts;
        Gson gson = new Gson();
        // The department list is read back from the JSON stored under rolejson.
        mDeprts = gson.fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        int roleId = 0;
        // The role id comes from the entry whose dept id equals the stored partmentId, with a
        // later match overwriting an earlier one; entries (deptId 5, roleId 9) and (deptId 7,
        // roleId 12) with partmentId 7 give 12, and no match sends 0.
        for (int i = 0; i < mDeprts.size(); i++) {
            if (SpUtil.getInt("partmentId") == mDeprts.get(i).getDeptId()) {
                roleId = mDeprts.get(i).getRoleId();
            }
        }
        EasyHttp.get(ChangeRoleActivity.this).api(new ChangeRoleListApi().setRoleId(roleId)).request(new HttpCallback<HttpData<List<RoleListEntity>>>(ChangeRoleActivity.this) {

            @Override
            public void onSucceed(HttpData<List<RoleListEntity>> data) {
                // Responses with any other code change nothing on screen.
                if (data.getCode() == 200) {
                    if (data.getData() == null || data.getData().size() == 0) {
                        ToastUtil.showToast("无可切换角色");
                        finish();
                        return;
                    }
                    mList = data.getData();
                    // Marks every entry whose code equals the stored rolecode, so the current role
                    // shows as selected.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getCode().equals(SpUtil.getString("rolecode"))) {
                            mList.get(i).setSelect(true);
                        }
                    }
                    // Takes the code and work-order flags of the last selected entry as the
                    // initial choice, so submitting without tapping keeps the current role and
                    // its flags.
                    for (RoleListEntity roleListEntity:mList) {
                        if (roleListEntity.isIsselect()){
                            role=roleListEntity.getCode();
                            isOrderIn = 0;
                            isOrderOut = 0;
                            if (roleListEntity.getChilds() != null) {
                                for (RoleListEntity.ChildsBean child : roleListEntity.getChilds()) {
                                    if ("Enter_Work_Order".equals(child.getCode())) {
                                        isOrderIn = 1;
                                    } else if ("Distribute_Leaflets".equals(child.getCode())) {
                                        isOrderOut = 1;
                                    }
                                }
                            }
                        }
                    }
                    mChangeRoleAdapter.setNewData(mList);
                    mChangeRoleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_role;
    }

    /**
     * Empty: the activity is passed to each HttpCallback as its listener but takes no action of
     * its own on results.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.mTvComit:
                ChangeRole();
                break;
        }
    }

    private void ChangeRole() {
        // Stops with a centred toast and stores nothing when IsNull.isNull(role) is true.
        if(IsNull.isNull(role)){
            ToastUtil.showCenterToast("请选择身份");
            return;
        }
        // All values are stored before the reload event is posted and before MainActivity is
        // started.
        SpUtil.setString("rolecode",role);
        SpUtil.setInt("isOrderIn",isOrderIn);
        SpUtil.setInt("isOrderOut",isOrderOut);
        // Maps the role code to a number: Dispatcher 1, Repairer 2, WarehouseKeeper 3, Auditor 4;
        // any other code also stores 3.
        switch (role) {
            case "Repairer":
                SpUtil.setInt("role",2);
                break;
            case "Dispatcher":
                SpUtil.setInt("role",1);
                break;
            case "WarehouseKeeper":
                SpUtil.setInt("role",3);
                break;
            case "Auditor":
                SpUtil.setInt("role",4);
                break;
            default:
                SpUtil.setInt("role",3);
                break;
        }
        ToastUtil.showToast("切换身份成功");
        // After the reload event every open activity is closed and a fresh MainActivity is
        // started, then this one finishes.
        EventBus.getDefault().post(new EventBusMsgEntity("reload"));
        ActivityUtil.closeAllActivity();
        startActivity(new Intent(ChangeRoleActivity.this, MainActivity.class));
        finish();

    }
}
