package com.galroto.Server.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.MessageListEntity;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.bean.WareHouseEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.requestapi.WareHouseApi;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.PileDetailsActivity;
import com.galroto.Server.ui.activity.RetrunDetailsActivity;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.ui.adapter.MessageAdapter;
import com.galroto.Server.ui.presenter.MessageCountPresenter;
import com.galroto.Server.ui.presenter.MessageListPresenter;
import com.galroto.Server.ui.presenter.RedMessagePresenter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.IsNull;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Paged list of messages for one tab; tapping a message marks it read and opens its detail screen,
 * first switching the stored role or department if the current one cannot open it.
 */
public class MessageFragment extends BaseFragment implements OnHttpListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    private MessageAdapter messageAdapter;
    private List<MessageListEntity.RecordsBean> messageList = new ArrayList<>();
    private MessageListPresenter messageListPresenter;
    private int page = 1;
    private int size = 10;
    private RedMessagePresenter redMessagePresenter;
    private MessageCountPresenter messageCountPresenter;
    /**
     * Tab position set through setIndex; 0 means all messages, so list and count requests send a
     * null type, while any other value is sent as the message type filter and used as the tab to
     * badge.
     */
    private int index;
    private int total;
    /**
     * Position of the last tapped item, read by ReadMsgCall when the read request returns; a
     * second tap before then changes which row gets updated.
     */
    private int mPostion;//选中的message的位置

    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    protected void initView() {
        JPushInterface.getRegistrationID(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(messageList);
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.addChildClickViewIds(R.id.btn_see);

        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the see button and tapping the row itself take the same path.
                mPostion = position;
                if (messageList.get(position).getIsRead() == 0) {
                    redMessagePresenter.request(SpUtil.getString("staffPhone"), String.valueOf(messageList.get(position).getId()));
                }
                toStartActivity(position);
            }
        });
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPostion = position;
                if (messageList.get(position).getIsRead() == 0) {
                    redMessagePresenter.request(SpUtil.getString("staffPhone"), String.valueOf(messageList.get(position).getId()));
                }
                toStartActivity(position);
            }
        });

    }

    /**
     * Routes by message child type: 1 is a dispatch order, 2 and 3 repair orders, 4 an audit
     * order, 5 a return slip and 6 to 8 warehouse messages. Other types do nothing.
     */
    private void toStartActivity(int position) {
        MessageListEntity.RecordsBean recordsBean = messageList.get(position);
        String waterId = recordsBean.getWaterId();
        int msgChildType = recordsBean.getMsgChildType();
        int msgParentType = recordsBean.getMsgParentType();
        int deptId = recordsBean.getDeptId();
        Gson gson = new Gson();
        String messageentity = gson.toJson(recordsBean);
        Intent intent = new Intent();
        // A message from another department goes through GetRoleList first, which may switch
        // department and role before the detail screen can be opened.
        if (msgChildType == 1) {//判断调派工单
            if (SpUtil.getInt("partmentId") != deptId) {
                GetRoleList(deptId, messageentity, "Dispatcher");
                return;
            }

            // Role codes held in the "role" preference are 1 dispatch, 2 repair, 3 warehouse
            // keeper and 4 auditor, matching the values ChangeRole writes.
            if (SpUtil.getInt("role") == 1) {//当前为调派角色
                intent.setClass(getContext(), AdminOrderDetailActivity.class);
                intent.putExtra("orderid", waterId);
                startActivity(intent);
            } else {
                //判断调派工单权限在该部门下是否存在
                RoleListEntity dispatcher = isIdentity("Dispatcher");
                if (IsNull.isNull(dispatcher)) {
                    ToastUtil.showCenterToast("该部门暂无调派工单权限");
                    return;
                }
                // Switching role restarts MainActivity, and the message travels as JSON in the
                // "reload" event instead of an activity being opened here.
                ChangeRole("Dispatcher",messageentity);
            }
        } else if (msgChildType == 2 || msgChildType == 3) {//判断维修工单
            if (SpUtil.getInt("partmentId") != deptId) {
                GetRoleList(deptId, messageentity, "Repairer");
                return;
            }
            if (SpUtil.getInt("role") == 2) {//当前为维修角色
                intent.setClass(getContext(), AdminOrderDetailActivity.class);
                intent.putExtra("orderid", waterId);
                startActivity(intent);
            } else {
                //判断维修工单权限在该部门下是否存在
                RoleListEntity repairer = isIdentity("Repairer");
                if (IsNull.isNull(repairer)) {
                    ToastUtil.showCenterToast("该部门下暂无维修工单权限");
                    return;
                }
                ChangeRole("Repairer",messageentity);
            }
        } else if (msgChildType == 5) {//判断归还单
            // Return slips and warehouse messages skip the department check and store the
            // message's deptId as the warehouse id.
            if (SpUtil.getInt("role") == 3) {
                intent.setClass(getContext(), RetrunDetailsActivity.class);
                intent.putExtra("orderId", waterId);
                startActivity(intent);
                SpUtil.setInt("wareHouseId",deptId);
            }else {
                RoleListEntity keeper = isIdentity("WarehouseKeeper");
                if (IsNull.isNull(keeper)) {
                    ToastUtil.showCenterToast("该部门下暂无仓库管理权限");
                    return;
                }
                SpUtil.setInt("wareHouseId",deptId);
                ChangeRole("WarehouseKeeper",messageentity);
            }
        }else if (msgChildType == 6||msgChildType == 7||msgChildType == 8) {//判断仓库消息

        // A warehouse keeper first looks up which of its warehouses matches deptId before opening
        // the pile details.
        if (SpUtil.getInt("role") == 3) {
            getWaterHouse(deptId,waterId);
        }else {
            RoleListEntity keeper = isIdentity("WarehouseKeeper");
            if (IsNull.isNull(keeper)) {
                ToastUtil.showCenterToast("该部门下暂无仓库管理权限");
                return;
            }
            ChangeRole("WarehouseKeeper",messageentity);
            SpUtil.setInt("wareHouseId",deptId);
        }
        }else if (msgChildType == 4) {//判断审核工单
            if (SpUtil.getInt("partmentId") != deptId) {
                GetRoleList(deptId, messageentity, "Auditor");
                return;
            }
            if (SpUtil.getInt("role") == 4) {//当前为审核角色
                intent.setClass(getContext(), AuditorDetailsActivity.class);
                intent.putExtra("id", waterId);
                startActivity(intent);
            } else {
                //判断审核工单权限在该部门下是否存在
                RoleListEntity auditor = isIdentity("Auditor");
                if (IsNull.isNull(auditor)) {
                    ToastUtil.showCenterToast("该部门下暂无审核工单权限");
                    return;
                }
                ChangeRole("Auditor",messageentity);
            }
        }
    }
    /**
     * Loads the warehouses tied to the stored staff phone and opens PileDetailsActivity for the
     * one whose id equals deptId; when none matches, a toast is shown. An empty or null list shows
     * nothing.
     */
    private void getWaterHouse(int deptId, String orderId) {
        EasyHttp.get(this)
                .api(new WareHouseApi()
                        .setPhone(SpUtil.getString("staffPhone"))
                )
                .request(new HttpCallback<HttpData<List<WareHouseEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<WareHouseEntity>> data) {
                        if (data.getCode() == 200) {
                            List<WareHouseEntity> warehouses = data.getData();
                            if (!IsNull.isNull(warehouses)) {
                                WareHouseEntity entity = null;
                                // The loop does not stop early, so if ids repeat the last match
                                // wins.
                                for (WareHouseEntity wareHouseEntity : warehouses) {
                                    if (wareHouseEntity.getId() == deptId) {
                                         entity = wareHouseEntity;
                                    }
                                }
                                if (entity!=null) {
                                    SpUtil.setInt("wareHouseId",entity.getId());
                                    Intent intent = new Intent(getContext(), PileDetailsActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("cangkuid", entity.getId());
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showCenterToast("暂无该仓库");
                                }

                            }
                        } else {
                            ToastUtil.showCenterToast(data.getMessage() + "");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * Stores the role code and its number, then restarts the app at MainActivity; unknown codes
     * map to role 3. The event is posted sticky after this activity is finished, so the new
     * MainActivity receives it when it registers.
     */
    private void ChangeRole(String code,String messageentity) {

        SpUtil.setString("rolecode",code);

        switch (code){
            case "Repairer":
                SpUtil.setInt("role", 2);
                break;
            case "Dispatcher":
                SpUtil.setInt("role", 1);
                break;
            case "WarehouseKeeper":
                SpUtil.setInt("role", 3);
                break;
            case "Auditor":
                SpUtil.setInt("role", 4);
                break;
            default:
                SpUtil.setInt("role", 3);
                break;
        }

        ActivityUtil.closeAllActivity();
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();

        EventBus.getDefault().postSticky(new EventBusMsgEntity("reload",messageentity));

    }

    /**
     * Returns the entry in the stored role list whose code equals identity, or null. If several
     * entries match, the last one wins.
     */
    private RoleListEntity isIdentity(String identity) {
        RoleListEntity match = null;
        Gson gson = new Gson();
        // Assumes "roleList" holds a JSON array; an empty or missing value makes fromJson return
        // null and the loop throw.
        List<RoleListEntity> fromJson = gson.fromJson(SpUtil.getString("roleList"), new TypeToken<List<RoleListEntity>>() {
        }.getType());
        for (RoleListEntity roleListEntity : fromJson) {
            if (roleListEntity.getCode().equals(identity)) {
                match = roleListEntity;
            }
        }
        return match;
    }

    private void smartRrefresh() {
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestNet();
                // The delay only limits how long the spinner can show; MessageListCall closes it
                // as soon as data comes back.
                checkGroupSmart.finishRefresh(2000);
            }
        });
        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Stops paging once the loaded count reaches the server total. With a total of 25
                // and a page size of 10, pages 1 to 3 load and the fourth pull stops.
                if (total == messageList.size()) {
                    checkGroupSmart.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestNet();
                    checkGroupSmart.finishLoadMore(2000);
                }
            }
        });
    }

    @Override
    protected void initData() {
        messageListPresenter = new MessageListPresenter(new MessageListCall());
        redMessagePresenter = new RedMessagePresenter(new ReadMsgCall());
        messageCountPresenter = new MessageCountPresenter(new MsgCountCall());
        requestNet();
        smartRrefresh();
    }

    private void requestNet() {
        if (index == 0) {
            messageListPresenter.request(page, size, SpUtil.getString("staffPhone"), null);
            messageCountPresenter.request(SpUtil.getString("staffPhone"), null);
        } else {
            messageListPresenter.request(page, size, SpUtil.getString("staffPhone"), String.valueOf(index));
            messageCountPresenter.request(SpUtil.getString("staffPhone"), String.valueOf(index));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * 消息列表
     */
    private class MessageListCall implements DataCall<BaseBean<MessageListEntity>> {
        @Override
        public void success(BaseBean<MessageListEntity> data) throws IOException {
            checkGroupSmart.finishLoadMore();
            checkGroupSmart.finishRefresh();
            if (data.getCode() == 200) {
                MessageListEntity messageListEntity = data.getData();
                total = messageListEntity.getTotal();
                List<MessageListEntity.RecordsBean> mlist = messageListEntity.getRecords();
                // Page 1 replaces the list and clears the "no more data" state; later pages
                // append.
                if (page == 1) {
                    messageList.clear();
                    messageList.addAll(mlist);
                    checkGroupSmart.resetNoMoreData();
                } else {
                    messageList.addAll(mlist);
                }
                messageAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {
            checkGroupSmart.finishLoadMore();
            checkGroupSmart.finishRefresh();
            // A failed page is asked for again by the next pull.
            if (page > 1) {
                page--;
            }
            ToastUtil.showCenterToast(e.getMessage() + "");
        }
    }

    /**
     * 消息已读
     */
    private class ReadMsgCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // Every entry with the same id as the tapped one is marked read, covering
                // duplicates across pages.
                for (MessageListEntity.RecordsBean recordsBean : messageList) {
                    MessageListEntity.RecordsBean tappedBean = messageList.get(mPostion);
                    if (recordsBean.getId() == tappedBean.getId()) {
                        recordsBean.setIsRead(1);
                    }
                }
                messageAdapter.notifyItemChanged(mPostion);
                int msgParentType = messageList.get(mPostion).getMsgParentType();
                // Refreshes the unread badge for the message's parent type rather than for this
                // tab's index.
                messageCountPresenter.request(SpUtil.getString("staffPhone"), String.valueOf(msgParentType));

            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * 消息未读数量
     */
    private class MsgCountCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // Badge text comes from Utils.format applied to the server count.
                String msgNum = Utils.format(String.valueOf(data.getData()));
                TabLayout tabLayout = getActivity().findViewById(R.id.tabs);
                TextView mTvRedNum = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.mTvRedNum);
                // The first tab (index 0) never shows a badge, whatever the count.
                if (!(msgNum.equals("0") || index == 0)) {
                    mTvRedNum.setVisibility(View.VISIBLE);
                    mTvRedNum.setText(msgNum);
                } else {
                    mTvRedNum.setVisibility(View.GONE);
                    mTvRedNum.setText(msgNum);

                }


            } else {
                ToastUtil.showCenterToast(data.getMsg() + "");
            }
        }

        @Override
        public void fail(ApiException e) throws IOException {

        }
    }

    /**
     * Finds the role id and department name for paramentId in the stored department list, asks the
     * server for that role's permissions and, if CODE is among them, makes that department current
     * and switches to CODE.
     */
    private void GetRoleList(int paramentId, String messageEntity, String CODE) {
        // Stays 0 when the department is not in the stored list, and that 0 is still sent as the
        // role id.
        int roleId = 0;
        String ParamentName = SpUtil.getString("partmentName");
        List<LoginBean.DeptsDTO> rolejson = new Gson().fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        // No early exit, so the last matching department wins.
        for (int i = 0; i < rolejson.size(); i++) {
            if (paramentId == rolejson.get(i).getDeptId()) {
                roleId = rolejson.get(i).getRoleId();
                ParamentName = rolejson.get(i).getDeptName();
            }
        }

        // Copied into a final local so the callback below can capture it.
        String finalParamentName = ParamentName;
        EasyHttp.get(this)
                .api(new ChangeRoleListApi()
                        .setRoleId(roleId)
                )
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> data) {
                        if (data.getCode() == 200) {
                            List<RoleListEntity> roles = data.getData();
                            if (IsNull.isNull(roles)) {
                                ToastUtil.showCenterToast("该部门下暂无权限");
                            } else {
                                for (RoleListEntity roleListEntity : roles) {
                                    // Each matching entry triggers ChangeRole, so duplicate codes
                                    // would restart MainActivity more than once.
                                    if (roleListEntity.getCode().equals(CODE)) {
                                        SpUtil.setInt("partmentId", paramentId);
                                        SpUtil.setString("partmentName", finalParamentName);
                                        ChangeRole(CODE,messageEntity);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }
}
