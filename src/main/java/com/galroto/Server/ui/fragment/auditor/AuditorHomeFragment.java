/*
 * Shows the auditor's paged list of audit records for the selected department, with
 * pull-to-refresh, load-more and a drop-down to switch department. Pages are fetched through
 * AuditListPresenter. The replies come back to AuditListCall, which replaces the list on page 1,
 * appends on later pages, and updates the adapter and the count badge. The department id and name
 * are kept in SpUtil under "partmentId" and "partmentName" and are read on every request. Choosing
 * a department stores them, then GetRoleList fetches and stores that department's role before
 * reloading the list.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.AuditorEntity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.ui.adapter.AuditorListAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.ui.presenter.AuditListPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnHttpListener so that this can be passed to EasyHttp.get and to the HttpCallback in
 * GetRoleList.
 */
public class AuditorHomeFragment extends BaseFragment implements OnHttpListener {


    @BindView(R.id.sw_jiedan)
    Switch swJiedan;
    @BindView(R.id.tv_my_left)
    TextView tvMyLeft;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_my_kucun)
    TextView tvMyKucun;
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;
    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;
    @BindView(R.id.mTvRedNum)
    TextView mTvRedNum;
    @BindView(R.id.mRlMsg)
    RelativeLayout mRlMsg;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    private AuditListPresenter auditListPresenter;
    /**
     * 1-based page index: reset to 1 on refresh, raised by load-more, and lowered again by
     * AuditListCall.fail.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Total page count from the last successful reply; it is 0 until the first reply arrives, so a
     * load-more before then takes the no-more-orders branch.
     */
    private int pages;
    /**
     * Replaced by a freshly parsed list each time the department popup opens.
     */
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();
    private List<AuditorEntity.RecordsBean> recordsBeanList = new ArrayList<>();
    private AuditorListAdapter auditorListAdapter;
    private PopPartmentAdapter popPartmentAdapter;

    /**
     * 0/1 flags rebuilt by GetRoleList from the first role's child codes and stored under
     * "isOrderIn" and "isOrderOut".
     */
    private int isOrderIn=0;
    private int isOrderOut=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditor_home;
    }

    @Override
    protected void initView() {
        swJiedan.setVisibility(View.GONE);
        mTvTitle.setText("主页");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is built on recordsBeanList itself, so AuditListCall changes that list in
        // place and then calls notifyDataSetChanged.
        auditorListAdapter=new AuditorListAdapter(recordsBeanList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        auditorListAdapter.setEmptyView(emptyView);
        orderRecycle.setAdapter(auditorListAdapter);
        auditorListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent=new Intent(getContext(), AuditorDetailsActivity.class);
                // The position indexes recordsBeanList directly, which matches the adapter because
                // both use the same list.
                intent.putExtra("id",recordsBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopPartment(mLLchangePartment);
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the stored department name before the first load.
        mTvPartment.setText(SpUtil.getString("partmentName"));
        auditListPresenter = new AuditListPresenter(new AuditListCall());
        // Starts the first load through autoRefresh, which resets page to 1.
        smartRrefresh();
    }

    private void requestNet() {
        // The department id is read from SpUtil at call time, so a department just picked in the
        // popup applies to this request.
        auditListPresenter.request(page,size,SpUtil.getInt("partmentId"),"1",null);
    }



    /**
     * Each call enables both gestures, starts a refresh and installs fresh listeners. It is called
     * from initData, onHiddenChanged and GetRoleList.
     */
    private void smartRrefresh() {
        //加载
        checkGroupSmart.setEnableRefresh(true);//是否启用下拉刷新功能
        checkGroupSmart.setEnableLoadMore(true);//是否启用上拉加载功能
        checkGroupSmart.autoRefresh();
        //下拉刷新
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                requestNet();
                // Caps the spinner at 3 s even if no reply arrives. AuditListCall.fail does not
                // stop it, so without this cap a failed request would leave the spinner running.
                checkGroupSmart.finishRefresh(3000);
            }
        });
        //上拉加载
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载
                page++;
                // Requests only when the last reply reported more than one page. For example, with
                // pages 3 the load-more asks for page 2; with pages 1 it shows the toast and stops
                // the spinner.
                if (pages > 1) {
                    requestNet();
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                // Runs in both branches. It also caps the load-more spinner at 3 s when the
                // request fails.
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //调用show或也hide时调用
        if (!hidden) {
            LogUtil.e("1111");
            // Each time the fragment is shown again, it rereads the stored department name and
            // reloads from page 1.
            mTvPartment.setText(SpUtil.getString("partmentName"));
            smartRrefresh();
        }
    }

    /**
     * Builds a drop-down below view that lists the departments parsed from the JSON under
     * "rolejson", with the stored department marked. Picking an entry stores its id and name,
     * updates the label, calls GetRoleList and closes the popup.
     */
    private void showPopPartment(View view) {
//        1.获取popupWindow布局文件
        View contentView = View.inflate(getContext(), R.layout.popwindow_partment, null);

        Gson gson = new Gson();
        List<LoginBean.DeptsDTO> deptList = gson.fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        mList = deptList;
        // A null result from Gson, as for an empty stored string, skips the marking.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Ids of 0 or less mark nothing. Flags are only ever set to true, but the list is
                // parsed afresh each time, so an earlier selection does not carry over.
                if (SpUtil.getInt("partmentId") > 0) {
                    if (SpUtil.getInt("partmentId")==mList.get(i).getDeptId()) {
                        mList.get(i).setSelect(true);
                    }
                }
            }
        }


        RecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);
        LinearLayoutManager partmentLayoutManager = new LinearLayoutManager(getActivity());
        partmentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(partmentLayoutManager);
        mRecyclerView.setAdapter(popPartmentAdapter);
//        2.创建PopupWindow对象，宽93dp，高自适应
        PopupWindow popupWindow = new PopupWindow(contentView, Utils.dip2px(getActivity(), 93), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //显示在view下方
        popupWindow.showAsDropDown(view);
        //焦点不在此弹出窗口时,设置外部可触摸
        popupWindow.setOutsideTouchable(true);
        //设置焦点才能接收事件
        popupWindow.setFocusable(true);

        //点击
        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes mList, the same list that was given to popPartmentAdapter.
                SpUtil.setInt("partmentId",mList.get(position).getDeptId());
                SpUtil.setString("partmentName",mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                // Fetches the role for the new department; its success handler reloads the list.
                GetRoleList();
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Looks up the role id for the stored department, fetches that role's list, and on a 200 reply
     * stores the role code, the order flags, the list as JSON and a numeric role, then reloads the
     * audit list.
     */
    private void GetRoleList() {

        Gson gson = new Gson();
        List<LoginBean.DeptsDTO> deptList = gson.fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        int roleId = 0;
        // If several entries match, the last one wins; if none match, roleId stays 0 and is sent
        // as is.
        for (int i = 0; i < deptList.size(); i++) {
            if (SpUtil.getInt("partmentId")==deptList.get(i).getDeptId()) {
                roleId = deptList.get(i).getRoleId();
            }
        }

        EasyHttp.get(this)
                .api(new ChangeRoleListApi().setRoleId(roleId)
                )
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Cleared first so that rights from the previous department do not
                                // survive when the new role lacks them.
                                isOrderIn=0;
                                isOrderOut=0;
                                if (result.getData().get(0).getChilds()!=null&&result.getData().get(0).getChilds().size()>0){
                                    for (int i=0;i<result.getData().get(0).getChilds().size();i++){
                                        // Only the first role's children are scanned.
                                        // "Enter_Work_Order" sets isOrderIn and
                                        // "Distribute_Leaflets" sets isOrderOut; other codes and
                                        // null codes are ignored.
                                        if (result.getData().get(0).getChilds().get(i).getCode()!=null&&
                                                result.getData().get(0).getChilds().get(i).getCode().equals("Enter_Work_Order")){
                                            isOrderIn=1;
                                        }else if (result.getData().get(0).getChilds().get(i).getCode()!=null&&
                                                result.getData().get(0).getChilds().get(i).getCode().equals("Distribute_Leaflets")){
                                            isOrderOut=1;
                                        }
                                    }
                                }
                                SpUtil.setString("rolecode", result.getData().get(0).getCode());
                                SpUtil.setInt("isOrderIn",isOrderIn);
                                SpUtil.setInt("isOrderOut",isOrderOut);

                                Gson gson = new Gson();
                                List<RoleListEntity> list = result.getData();
                                String roleJson = gson.toJson(list);
                                SpUtil.setString("roleList", roleJson);

                                // Maps the first role's code: Auditor gives 4, Repairer gives 2,
                                // and Dispatcher or any other code gives 1.
                                switch (result.getData().get(0).getCode()) {
                                    case "Auditor"://审核
                                        SpUtil.setInt("role", 4);
                                        break;
                                    case "Repairer"://维修
                                        SpUtil.setInt("role", 2);
                                        break;
                                    case "Dispatcher"://调度
                                        SpUtil.setInt("role", 1);
                                        break;
                                    default:
                                        SpUtil.setInt("role", 1);
                                        break;
                                }
                            }
                            // Runs on any 200 reply, even one with no roles, so the list reloads
                            // for the new department.
                            smartRrefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure, nothing is stored and the list is not reloaded.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Left empty; the reply in GetRoleList is handled by its own HttpCallback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Receives AuditListPresenter replies and merges each page into recordsBeanList according to
     * the current value of page.
     */
    private class AuditListCall implements DataCall<BaseBean<AuditorEntity>> {
        @Override
        public void success(BaseBean<AuditorEntity> result) throws IOException {
            // Both spinners stop before the code is checked, so a non-200 reply also ends them.
            checkGroupSmart.finishLoadMore();
            checkGroupSmart.finishRefresh();
            if (result.getCode() == 200) {
                AuditorEntity auditorEntity = result.getData();
                // Stored for the next load-more check.
                pages = auditorEntity.getPages();
                List<AuditorEntity.RecordsBean> models = auditorEntity.getRecords();
                if (models == null) {
                    models = new ArrayList<>();
                }
                // On page 1 the list is replaced, and resetNoMoreData lets load-more work again
                // after an earlier no-more-data state.
                if (page == 1) {
                    recordsBeanList.clear();
                    recordsBeanList.addAll(models);
                    checkGroupSmart.resetNoMoreData();
                } else {
                    // On later pages, a result that IsNull.isNull accepts shows the no-more-data
                    // footer; the rows, if any, are still appended.
                    if (IsNull.isNull(models)) {
                        checkGroupSmart.finishLoadMoreWithNoMoreData();
                    }
                    recordsBeanList.addAll(models);
                }
                auditorListAdapter.notifyDataSetChanged();
                LogUtil.e(""+auditorListAdapter.getItemCount());
                // The badge counts the loaded rows, not a server total. For example, two pages of
                // 10 show 20.
                mTvRedNum.setText(recordsBeanList.size()+"");
            } else {
                ToastUtil.showCenterToast(result.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            // The failed page is asked for again by the next load-more.
            if (page > 1) {
                page--;
            }
            // String concatenation turns a null message into the text "null".
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }
}
