/*
 * Shows the auditor's work-order screen: a department label, a search box and three tabs, each an
 * AuditorOrderInfoFragment with its own audit state. Picking a department from the popup, or
 * showing the fragment again, stores the department in SpUtil and calls GetRoleList. GetRoleList
 * fetches the role list for that department, then stores the role code, the two order permissions
 * and a numeric role. It then posts a "partmentId" event, and the child pages reload their lists
 * when they get it. The search button posts a "search" event carrying the typed text instead.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.adapter.FragmentOrderListAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnHttpListener so that the fragment itself can be passed to HttpCallback as the
 * listener for the EasyHttp request in GetRoleList.
 */
public class AuditorOrderFragment extends BaseFragment implements OnHttpListener {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.tv_my_kucun)
    TextView tvMyKucun;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.sw_jiedan)
    Switch swJiedan;
    @BindView(R.id.mLLAdmin)
    LinearLayout mLLAdmin;
    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;
    @BindView(R.id.edit_searsh)
    EditText editSearsh;
    @BindView(R.id.tv_my_left)
    TextView tvMyLeft;
    @BindView(R.id.tv_searsh)
    TextView tvSearsh;
    /**
     * Parsed again from the stored "rolejson" each time the popup opens. The popup's click handler
     * reads it by adapter position, so it must stay the same list that was handed to
     * PopPartmentAdapter.
     */
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();
    /**
     * Cleared at the start of initTabView, so a second call rebuilds the three pages instead of
     * adding to the old ones.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentOrderListAdapter fragmentOrderListAdapter;
    private PopPartmentAdapter popPartmentAdapter;
    private int isOrderIn = 0;//进单权限  0，不可以接  1，可以接
    private int isOrderOut = 0;//接单权限  0，无  1，有

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditor_order;
    }

    @Override
    protected void initView() {
        swJiedan.setVisibility(View.GONE);
        mTvTitle.setText("工单");
        // Reads the same "partmentName" key that a popup click writes, so the label shows the last
        // department chosen.
        mTvPartment.setText(SpUtil.getString("partmentName"));

        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPartment(mLLchangePartment);
            }
        });

        initTabView();
    }

    @Override
    protected void initData() {

    }


    /**
     * Builds one child page per title and stores the tab index as the "auditState" argument ("0",
     * "1" or "2"). AuditorOrderInfoFragment turns that value into a status filter for its list
     * request.
     */
    private void initTabView() {
        String titles[] = new String[]{"全部", "未通过", "已通过"};
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("auditState", String.valueOf(i));
            fragments.add(new AuditorOrderInfoFragment());
            fragments.get(i).setArguments(bundle);
        }
        //ViewPager
        fragmentOrderListAdapter = new FragmentOrderListAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentOrderListAdapter);
        // With three pages and a limit of 3, every page stays alive off screen. Each page
        // therefore stays registered with EventBus and keeps its loaded list.
        mViewPager.setOffscreenPageLimit(3);
        tabs.setViewPager(mViewPager, titles);

        tvSearsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the first tab before posting. Every page that is alive receives the
                // "search" event and reloads with the same text under its own audit state.
                mViewPager.setCurrentItem(0);
                EventBus.getDefault().post(new EventBusMsgEntity("search", editSearsh.getText().toString()));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible again. The department may have been changed
        // elsewhere, so the label is refreshed and the roles are fetched again.
        if (!hidden) {
            LogUtil.e("1111");
            mTvPartment.setText(SpUtil.getString("partmentName"));
            GetRoleList();
        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * Opens a 93dp-wide drop-down under the anchor that lists the departments from "rolejson". The
     * entry whose deptId equals the stored "partmentId" is shown as selected.
     */
    private void showPopPartment(View anchor) {
        View contentView = View.inflate(getContext(), R.layout.popwindow_partment, null);
        Gson gson = new Gson();
        mList = gson.fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // A stored id of 0 or less marks no entry, so nothing is shown as selected before
                // a department has been chosen.
                if (SpUtil.getInt("partmentId") > 0) {
                    if (SpUtil.getInt("partmentId") == mList.get(i).getDeptId()) {
                        mList.get(i).setSelect(true);
                    }
                }
            }
        }
        RecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(popPartmentAdapter);
        // The width is 93dp converted to pixels; WRAP_CONTENT is the height. The last
        // argument makes the popup focusable.
        final PopupWindow pop = new PopupWindow(contentView, Utils.dip2px(getActivity(), 93.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pop.showAsDropDown(anchor);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the chosen department's id and name before calling GetRoleList, because
                // GetRoleList reads "partmentId" back from SpUtil to find the role id.
                SpUtil.setInt("partmentId", mList.get(position).getDeptId());
                SpUtil.setString("partmentName", mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                GetRoleList();
                pop.dismiss();
            }
        });
    }


    /**
     * Looks up the role id of the stored department in "rolejson" and requests that role's list.
     * From the reply it stores the role code, the permissions, the full role list and a numeric
     * role, then tells the child pages to reload.
     */
    private void GetRoleList() {
        Gson gson = new Gson();
        List<LoginBean.DeptsDTO> list = gson.fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        int roleId = 0;
        // The loop does not break, so if two entries share the stored deptId, the later one's
        // roleId is used. With no match, roleId stays 0 and is sent as 0.
        for (int i = 0; i < list.size(); i++) {
            if (SpUtil.getInt("partmentId") == list.get(i).getDeptId()) {
                roleId = list.get(i).getRoleId();
            }
        }
        EasyHttp.get(this).api(new ChangeRoleListApi().setRoleId(roleId)).request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<RoleListEntity>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // The first returned role is the fallback. It is replaced only by an entry
                        // whose code equals the stored "rolecode", so the user keeps their
                        // previous role when the new department offers it.
                        RoleListEntity role = data.getData().get(0);
                        List<RoleListEntity> roleList = data.getData();
                        for (int i = 0; i < roleList.size(); i++) {
                            RoleListEntity roleListEntity = roleList.get(i);
                            if (roleListEntity.getCode().equals(SpUtil.getString("rolecode"))) {
                                role = roleListEntity;
                            }
                        }
                        isOrderIn = 0;
                        isOrderOut = 0;//先重置权限
                        // The kept role's child codes set the permissions:
                        // "Enter_Work_Order" sets isOrderIn and "Distribute_Leaflets" sets
                        // isOrderOut.
                        if (role.getChilds() != null && role.getChilds().size() > 0) {
                            for (int j = 0; j < role.getChilds().size(); j++) {
                                if (role.getChilds().get(j).getCode() != null && role.getChilds().get(j).getCode().equals("Enter_Work_Order")) {
                                    isOrderIn = 1;//进单
                                } else if (role.getChilds().get(j).getCode() != null && role.getChilds().get(j).getCode().equals("Distribute_Leaflets")) {
                                    isOrderOut = 1;//重新派单接单
                                }
                            }
                        }
                        // Writes back the kept role's code, so the next call prefers the same
                        // role.
                        SpUtil.setString("rolecode", role.getCode());
                        SpUtil.setInt("isOrderIn", isOrderIn);
                        SpUtil.setInt("isOrderOut", isOrderOut);
                        SpUtil.setString("roleList", new Gson().toJson(roleList));
                        // Maps the role code to the stored "role" number: Dispatcher 1, Repairer
                        // 2, WarehouseKeeper 3, Auditor 4. Any other code is also stored as 3.
                        switch (role.getCode()) {
                            case "Dispatcher": {//派单
                                SpUtil.setInt("role", 1);
                                break;
                            }
                            case "WarehouseKeeper": {//库管
                                SpUtil.setInt("role", 3);
                                break;
                            }
                            case "Auditor": {//审核
                                SpUtil.setInt("role", 4);
                                break;
                            }
                            case "Repairer": {//维修
                                SpUtil.setInt("role", 2);
                                break;
                            }
                            default: {
                                SpUtil.setInt("role", 3);
                            }
                        }
                    }
                    // Posted on every 200 reply, even when the role list is empty.
                    // AuditorOrderInfoFragment answers "partmentId" with a refresh, so the child
                    // lists reload for the new department.
                    EventBus.getDefault().post(new EventBusMsgEntity("partmentId", SpUtil.getInt("partmentId")));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


}
