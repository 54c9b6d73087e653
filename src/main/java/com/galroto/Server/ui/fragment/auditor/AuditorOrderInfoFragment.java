/*
 * Shows one page of audit records in a refreshable, load-more list, filtered by the "auditState"
 * argument from AuditorOrderFragment and by the stored department. Refresh, load-more and the
 * EventBus "search" and "partmentId" events all set page and the search text, then call
 * requestNet, which asks AuditListPresenter for that page. The presenter's answer arrives in
 * AuditListCall. It replaces the list when page is 1, appends otherwise, and notifies the adapter.
 * EventBus registration starts in initView and ends in onDestroy.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.AuditorEntity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.ui.adapter.AuditorListAdapter;
import com.galroto.Server.ui.presenter.AuditListPresenter;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.XUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditorOrderInfoFragment extends BaseFragment {

    /**
     * The 1-based page number of the next request. It is shared by refresh, load-more, search and
     * AuditListCall, which uses it to decide between replacing and appending.
     */
    private int page = 1;

    private int size = 10;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.check_group_smart)
    SmartRefreshLayout checkGroupSmart;
    private List<AuditorEntity.RecordsBean> recordsBeanList = new ArrayList<>();
    private AuditorListAdapter auditorListAdapter;
    /**
     * Total page count from the last successful reply. Load-more only requests when this is above
     * 1.
     */
    private int pages;
    /**
     * Kept so that load-more pages through the current search. Refresh clears it.
     */
    private String searshContent;

    private AuditListPresenter auditListPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditor_orderinfo;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        orderRecycle.setLayoutManager(linearLayoutManager);

        // The adapter holds recordsBeanList itself, so AuditListCall changes that list in place
        // and only calls notifyDataSetChanged.
        auditorListAdapter = new AuditorListAdapter(recordsBeanList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        auditorListAdapter.setEmptyView(emptyView);
        orderRecycle.setAdapter(auditorListAdapter);
        auditorListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AuditorDetailsActivity.class);
                // Passes the record id to the details screen under the "id" extra.
                intent.putExtra("id", recordsBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        // EventBus rejects registering the same subscriber twice, so the check guards against
        // initView running again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before smartRrefresh starts a refresh, because onRefresh calls
        // requestNet, which uses it.
        auditListPresenter = new AuditListPresenter(new AuditListCall());

        smartRrefresh();

    }

    /**
     * Receives each list reply. Success also stops the loading dialog and both refresh spinners,
     * whatever the reply code.
     */
    private class AuditListCall implements DataCall<BaseBean<AuditorEntity>> {
        @Override
        public void success(BaseBean<AuditorEntity> data) throws IOException {
            XUtil.dismissLoading();
            checkGroupSmart.finishLoadMore();
            checkGroupSmart.finishRefresh();
            if (data.getCode() == 200) {
                AuditorEntity auditorEntity = data.getData();
                pages = auditorEntity.getPages();//总页数
                List<AuditorEntity.RecordsBean> records = auditorEntity.getRecords();
                if (records == null) {
                    records = new ArrayList<>();
                }
                // Page 1 comes from a refresh or a search, so the list is replaced and the
                // no-more-data state is cleared. Later pages are appended.
                if (page == 1) {
                    recordsBeanList.clear();
                    recordsBeanList.addAll(records);
                    checkGroupSmart.resetNoMoreData();
                } else {
                    // An empty later page marks the end, and the footer stops asking for more.
                    if (IsNull.isNull(records)) {
                        checkGroupSmart.finishLoadMoreWithNoMoreData();
                    }
                    recordsBeanList.addAll(records);
                }
                auditorListAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }

        }

        @Override
        public void fail(ApiException e) throws IOException {
            // The failed page is asked for again by the next load-more.
            if (page > 1) {
                page--;
            }
            ToastUtil.showCenterToast(e.getMessage() + "");
        }

    }

    /**
     * Maps the tab's auditState to the status filter: "0" sends null (no filter), "1" sends "3"
     * and "2" sends "2". Any other value sends no request. The department is read from SpUtil at
     * request time, so the latest selection is used.
     */
    private void requestNet(String searshContent) {
        if (getArguments().getString("auditState").equals("0")) {
            auditListPresenter.request(page, size, SpUtil.getInt("partmentId"), null, searshContent);
        } else if (getArguments().getString("auditState").equals("1")) {
            auditListPresenter.request(page, size, SpUtil.getInt("partmentId"), "3", searshContent);
        } else if (getArguments().getString("auditState").equals("2")) {
            auditListPresenter.request(page, size, SpUtil.getInt("partmentId"), "2", searshContent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity event) {
        // A search starts again from the first page and load-more pages through its results; a
        // refresh sends no search text.
        if (event.getMsg().equals("search")) {
            page = 1;
            searshContent = event.getContent();
            requestNet(searshContent);
            XUtil.showLoading(getActivity(), "搜索中...");
        } else if (event.getMsg().equals("partmentId")) {
            smartRrefresh();
        }
    }

    private void smartRrefresh() {
        // Both gestures are enabled again before the listeners are set, and the listeners are set
        // again on every call, including the one from a "partmentId" event.
        checkGroupSmart.setEnableRefresh(true);
        checkGroupSmart.setEnableLoadMore(true);
        checkGroupSmart.autoRefresh();
        checkGroupSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // For example, after pages 1 to 3 have loaded, a pull sets page back to 1, so the
                // reply replaces all the records and does not append.
                page = 1;
                searshContent = null;
                requestNet(null);
                // finishRefresh(3000) stops the spinner after 3 seconds even if no response
                // arrives, because fail does not stop it.
                checkGroupSmart.finishRefresh(3000);
            }
        });

        checkGroupSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented even when no request follows. Only a total of 1 page or less
                // blocks the request.
                page++;
                if (pages > 1) {
                    requestNet(searshContent);
                } else {
                    ToastUtil.showCenterToast("没有更多订单了！");
                    checkGroupSmart.finishLoadMore();
                }
                // Stops the load-more spinner after 3 seconds even if no reply arrives, as with
                // refresh.
                checkGroupSmart.finishLoadMore(3000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so a destroyed page receives no more search or
        // department events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
