/*
 * Shows a bottom-anchored picker dialog whose content depends on the integer argument "type":
 * fixed local lists (repair type, order status, machinery) or lists fetched over HTTP (repair
 * content and its children, departments, pipe caliber or material, participants). onCreateDialog
 * inflates the layout and calls initWeight, which switches on the type and installs an adapter on
 * the shared RecyclerView, either at once or inside the request callback. Every pick is reported
 * by posting an EventBusMsgEntity whose tag names the list, and then the dialog dismisses itself.
 * Participant mode is the exception: taps toggle a selection, and the submit button posts the
 * joined names and ids.
 */
package com.galroto.Server.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.bean.CaliberEntity;
import com.galroto.Server.bean.DeptEntity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.JoinUserListEntity;
import com.galroto.Server.bean.RePiarContentEntity;
import com.galroto.Server.bean.TestBean;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.CaliberListApi;
import com.galroto.Server.requestapi.DeptListApi;
import com.galroto.Server.requestapi.JoinUserApi;
import com.galroto.Server.requestapi.RepairConetntApi;
import com.galroto.Server.ui.adapter.BottomDialogAdapter;
import com.galroto.Server.ui.adapter.CaliberAdapter;
import com.galroto.Server.ui.adapter.DeptListAdapter;
import com.galroto.Server.ui.adapter.JoinUserAdapter;
import com.galroto.Server.ui.adapter.RePairContentChildAdapter;
import com.galroto.Server.ui.adapter.RepairContentAdapter;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnHttpListener so it can be passed to EasyHttp.get and to each HttpCallback
 * constructor as the owning listener.
 */
public class ShowBottomDialogFragment extends DialogFragment implements OnHttpListener {
    private BottomDialogAdapter dialogAdapter;
    /**
     * Backing list for the three fixed pickers. Each init method replaces it, and the click
     * listeners read it by adapter position, so the list and the adapter's data must stay in step.
     */
    private List<TestBean> mList = new ArrayList<>();
    private List<RePiarContentEntity> mRepiarList = new ArrayList<>();
    private List<RePiarContentEntity.ChildsDTO> mRepiarChildList = new ArrayList<>();
    private List<DeptEntity.ChildsDTO> mDeptList = new ArrayList<>();
    private List<JoinUserListEntity> mJoinUserList = new ArrayList<>();
    /**
     * Names and ids of the selected participants, kept as parallel lists in the same order. They
     * are rebuilt on every toggle and read by the submit button.
     */
    private List<String> mJoinName = new ArrayList<>();
    private List<String> mJoinId = new ArrayList<>();
    /**
     * Caliber and material entries both come from one CaliberListApi response and are split by
     * getType. These lists are only ever appended to.
     */
    private List<CaliberEntity> mCaliberList = new ArrayList<>();
    private List<CaliberEntity> mQualityList = new ArrayList<>();

    private RepairContentAdapter repairContentAdapter;
    private RePairContentChildAdapter rePairContentChildAdapter;
    private DeptListAdapter deptListAdapter;
    private JoinUserAdapter joinUserAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTvComit;
    private CaliberAdapter caliberAdapter;
    /**
     * Scroll container whose height is set to 500 pixels whenever a fetched list has more than
     * five rows.
     */
    private LinearLayout mLLScroll;
    private Context mContext;

    /**
     * Used by the system when it recreates the dialog, e.g. after a rotation.
     */
    public ShowBottomDialogFragment() {
    }

    /**
     * Keeps the given context. The caller must also set arguments holding "type" before the
     * dialog is created, because initWeight reads them during onCreateDialog. Types 2 and 8 also
     * need "id".
     */
    public ShowBottomDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on the activity with the CustomDatePickerDialog style, and the
        // content view is inflated from the activity too, which stays current when it is recreated.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showbottom_dialog_layout, null);
        // initWeight runs before the view is attached, so the adapter or the HTTP request is set
        // up while the dialog is built. Fetched lists fill in later, when their callback arrives.
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // Anchors the window at the bottom, full screen width and as tall as its content, so the
        // sheet grows with the list until the 500-pixel cap applies.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗体宽、高
        dialogWindow.setAttributes(layoutParams);

        return dialog;
    }

    /**
     * 初始化数据
     */
    private void initTypeData() {
        mList = new ArrayList<>();
        mList.add(new TestBean("客户来电"));
        mList.add(new TestBean("110"));
        mList.add(new TestBean("8890"));
        mList.add(new TestBean("市民援助中心"));
        mList.add(new TestBean("12319"));
        mList.add(new TestBean("96365"));
        mList.add(new TestBean("公众微信号"));
        mList.add(new TestBean("其他"));
        // A new adapter is built on every call, and the listener below reads mList, which is the
        // same list the adapter was given.
        dialogAdapter = new BottomDialogAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(dialogAdapter);

        dialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The posted code is the 1-based position, not an id: tapping the third entry
                // sends 3. Reordering the list therefore changes the codes that receivers see.
                EventBus.getDefault().post(new EventBusMsgEntity("repairType", mList.get(position).getText(), position+1));
                dismiss();
            }
        });
    }

    /**
     * 根据参数 type 初始化对应的列表
     */
    private void initWeight(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mTvComit = view.findViewById(R.id.mTvComit);
        mLLScroll = view.findViewById(R.id.mLLScroll);
        // A missing "type" falls back to 0, the repair-type list. A value outside 0 to 8 matches
        // no case and leaves the list empty.
        int type = getArguments().getInt("type", 0);
        switch (type) {
            case 0:
                //抢修类型
                initTypeData();
                break;
            case 1:
                //故障报修
                RepiarContent(0);
                break;
            case 2:
                //抢修内容
                RepiarContent(1);
                break;
            case 3:
                //部门选择
                DeptList();
                break;
            case 4:
                //抢修状态
                initStatusList();
                break;
            case 5:
                //管道口径
                CaliberList(1);
                break;
            case 6:
                //管道材质
                CaliberList(2);
                break;
            case 7:
                //是否有机械
                initHaveMechanical();
                break;
            // Participant multi-select. Only this mode makes the submit button visible, because
            // taps here toggle rows instead of dismissing.
            case 8:
                mTvComit.setVisibility(View.VISIBLE);
                JoinUserList();
                break;
        }

        // Posts the selections as one "joinuser" event: the names and the ids, each joined by
        // Utils.listToString, in matching order. With nothing selected, both lists are empty.
        mTvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMsgEntity("joinuser",
                        Utils.listToString(mJoinName), Utils.listToString(mJoinId)));
                dismiss();
            }
        });
    }

    private void initHaveMechanical() {
        mList = new ArrayList<>();
        // Unlike the repair-type list, these entries carry explicit ids 1 to 3, and the click
        // listener posts the id rather than the position.
        mList.add(new TestBean(1, "无"));
        mList.add(new TestBean(2, "自有"));
        mList.add(new TestBean(3, "外请"));
        dialogAdapter = new BottomDialogAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new EventBusMsgEntity("HaveMechanical",
                        mList.get(position).getText(), mList.get(position).getId()));
                dismiss();
            }
        });
    }

    /**
     * 工单列表状态
     */
    private void initStatusList() {
        mList = new ArrayList<>();
        mList.add(new TestBean(1, "抢修前"));
        mList.add(new TestBean(2, "抢修中"));
        mList.add(new TestBean(3, "抢修后"));
        dialogAdapter = new BottomDialogAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(dialogAdapter);
        System.out.println("11=======" + mRecyclerView.getHeight());
        dialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new EventBusMsgEntity("status",
                        mList.get(position).getText(), mList.get(position).getId()));
                dismiss();
            }
        });
    }


    /**
     * 故障报修内容
     */
    private void RepiarContent(int type) {
        // Fetches the full repair-content tree. Type 0 shows the top level, and any other value
        // shows the children of the entry whose id equals the int argument "id".
        EasyHttp.get(this)
                .api(new RepairConetntApi())
                .request(new HttpCallback<HttpData<List<RePiarContentEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<RePiarContentEntity>> result) {
                        // Only a response code of 200 builds a list. Any other code leaves the
                        // RecyclerView without an adapter and the dialog empty.
                        if (result.getCode() == 200) {
                            mRepiarList = result.getData();
                            if (type == 0) {
                                repairContentAdapter = new RepairContentAdapter(mRepiarList);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                mRecyclerView.setAdapter(repairContentAdapter);
                                repairContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        EventBus.getDefault().post(new EventBusMsgEntity("repairContent",
                                                mRepiarList.get(position).getName(), mRepiarList.get(position).getId()));
                                        dismiss();
                                    }
                                });

                                // With more than five rows, the scroll container is fixed at 500
                                // pixels so the list scrolls inside it. With five or fewer, the
                                // container keeps the layout's own height.
                                if (repairContentAdapter.getItemCount() > 5) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                    params.height = 500;
                                    mLLScroll.setLayoutParams(params);
                                }
                            } else {
                                // Scans every entry and keeps the last match. For example, with
                                // argument id 4 and entries 2, 4 and 7, the children of entry 4
                                // are shown. With no match, the previous child list is shown,
                                // which is empty at first.
                                for (int i = 0; i < mRepiarList.size(); i++) {
                                    if (mRepiarList.get(i).getId() == getArguments().getInt("id")) {
                                        mRepiarChildList = mRepiarList.get(i).getChilds();
                                    }
                                }
                                rePairContentChildAdapter = new RePairContentChildAdapter(mRepiarChildList);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                mRecyclerView.setAdapter(rePairContentChildAdapter);

                                rePairContentChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Reports the child's name and id under
                                        // "repairChildContent", a tag separate from the top-level
                                        // "repairContent".
                                        EventBus.getDefault().post(new EventBusMsgEntity("repairChildContent",
                                                mRepiarChildList.get(position).getName(), mRepiarChildList.get(position).getId()));
                                        dismiss();
                                    }
                                });
                                if (rePairContentChildAdapter.getItemCount() > 5) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                    params.height = 500;
                                    mLLScroll.setLayoutParams(params);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Delegates to HttpCallback's default failure handling; the list is left
                        // as it was.
                        super.onFail(e);
                    }

                });
    }

    private void DeptList() {
        // Requests the departments for the staff phone stored in SpUtil as "staffPhone". The rows
        // shown are the children of the returned department.
        EasyHttp.get(this)
                .api(new DeptListApi().setPhone(SpUtil.getString("staffPhone")))
                .request(new HttpCallback<HttpData<DeptEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<DeptEntity> result) {
                        if (result.getCode() == 200) {
                            mDeptList = result.getData().getChilds();
                            deptListAdapter = new DeptListAdapter(mDeptList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            mRecyclerView.setAdapter(deptListAdapter);
                            deptListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    EventBus.getDefault().post(new EventBusMsgEntity("dept",
                                            mDeptList.get(position).getDeptName(),
                                            Integer.parseInt( mDeptList.get(position).getId())));
                                    dismiss();
                                }
                            });
                            if (deptListAdapter.getItemCount() > 5) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                params.height = 500;
                                mLLScroll.setLayoutParams(params);
                            }

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 参与人选择
     */
    private void JoinUserList() {
        EasyHttp.get(this)
                .api(new JoinUserApi().setId(getArguments().getString("id")))
                .request(new HttpCallback<HttpData<List<JoinUserListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<JoinUserListEntity>> result) {
                        if (result.getCode() == 200) {
                            mJoinUserList = result.getData();
                            joinUserAdapter = new JoinUserAdapter(mJoinUserList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            mRecyclerView.setAdapter(joinUserAdapter);
                            joinUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Flips the tapped row, then rebuilds both selection lists
                                    // from scratch in row order. Selecting A, then B, then tapping
                                    // A again leaves names [B] and ids [B's id]. Rebuilding keeps
                                    // the names and ids aligned and free of duplicates.
                                    mJoinUserList.get(position).setSelect(!mJoinUserList.get(position).isSelect());
                                    mJoinId = new ArrayList<>();
                                    mJoinName = new ArrayList<>();
                                    for (int i = 0; i < mJoinUserList.size(); i++) {
                                        if (mJoinUserList.get(i).isSelect()) {
                                            mJoinName.add(mJoinUserList.get(i).getStaffName());
                                            mJoinId.add(mJoinUserList.get(i).getId());
                                        }
                                    }
                                    // Rebinds the same list and redraws every row so the toggled
                                    // selection state shows.
                                    joinUserAdapter.setNewData(mJoinUserList);
                                    joinUserAdapter.notifyDataSetChanged();
                                }
                            });
                            if (joinUserAdapter.getItemCount() > 5) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                params.height = 500;
                                mLLScroll.setLayoutParams(params);
                            }

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Methods required by OnHttpListener. They are left empty because each request's own callback
     * handles its result.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * 管道口径及管道材质
     * @param type 1 ：管道口径  2：管道材质
     */
    private void CaliberList(int type){
        // One request returns both calibers and materials. Entries with getType 1 go to the
        // caliber list and all others to the material list; then the list matching the argument is
        // shown: 1 for caliber, anything else for material.
        EasyHttp.get(this)
                .api(new CaliberListApi())
                .request(new HttpCallback<HttpData<List<CaliberEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<CaliberEntity>> result) {
                        if (result.getCode() == 200) {
                            // A null or empty data list skips everything and leaves the dialog
                            // without an adapter.
                            if(result.getData() != null && result.getData().size() != 0){
                                for (int i = 0; i < result.getData().size(); i++) {
                                    if(result.getData().get(i).getType() == 1){
                                        mCaliberList.add(result.getData().get(i));
                                    } else{
                                        mQualityList.add(result.getData().get(i));
                                    }
                                }
                                if(type == 1){
                                     caliberAdapter = new CaliberAdapter(mCaliberList);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mRecyclerView.setAdapter(caliberAdapter);
                                    caliberAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Posts under "caliber"; the material branch posts the
                                            // same fields under "quality".
                                            EventBus.getDefault().post(new EventBusMsgEntity("caliber",mCaliberList.get(position).getName()
                                                    , mCaliberList.get(position).getId()));
                                            dismiss();
                                        }
                                    });
                                    if (caliberAdapter.getItemCount() > 5) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                        params.height = 500;
                                        mLLScroll.setLayoutParams(params);
                                    }
                                } else{
                                     caliberAdapter = new CaliberAdapter(mQualityList);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mRecyclerView.setAdapter(caliberAdapter);
                                    caliberAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            EventBus.getDefault().post(new EventBusMsgEntity("quality",
                                                    mQualityList.get(position).getName(), mQualityList.get(position).getId()));
                                            dismiss();
                                        }
                                    });
                                    if (caliberAdapter.getItemCount() > 5) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLScroll.getLayoutParams();
                                        params.height = 500;
                                        mLLScroll.setLayoutParams(params);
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
