/*
 * Shows the signed-in staff member's profile page: name, gender label and icon, round avatar, role
 * label, department, and a four-entry menu. initView reads the profile values from SpUtil storage
 * once. onResume and onHiddenChanged rebuild the role label and department text from storage, and
 * onResume also rebuilds the menu. Choosing a department in the drop-down popup stores its id and
 * name, then GetRoleList fetches the roles for that department's roleId. It writes the chosen role
 * code, order flags, role list and a numeric role back to storage, where later refreshes read
 * them. The service icon and menu entry 2 open the same call popup, which dims the window until it
 * is dismissed.
 */
package com.galroto.Server.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseFragment;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.MineBean;
import com.galroto.Server.bean.RoleListEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.ChangeRoleListApi;
import com.galroto.Server.ui.activity.ChangeRoleActivity;
import com.galroto.Server.ui.activity.MessageActivity;
import com.galroto.Server.ui.activity.SettingActivity;
import com.galroto.Server.ui.adapter.MineAdapter;
import com.galroto.Server.ui.adapter.PopPartmentAdapter;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.Utils;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的
 * */
public class MineFragment extends BaseFragment implements OnHttpListener {
    @BindView(R.id.iv_mine_kefu)
    ImageView ivMineKefu;//打电话
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;//头像
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;//姓名
    @BindView(R.id.tv_mine_role)
    TextView tvMineRole;//身份
    @BindView(R.id.mine_card_icon)
    CardView mineCardIcon;
    @BindView(R.id.tv_mine_sex)
    TextView tvMineSex;//性别
    @BindView(R.id.mine_recycle)
    RecyclerView mineRecycle;//菜单列表
    @BindView(R.id.tv_mine_department)
    TextView tv_mine_department;//部门
    @BindView(R.id.mLLchangePartment)
    LinearLayout mLLchangePartment;//部门
    @BindView(R.id.mTvPartment)
    TextView mTvPartment;//部门
    /**
     * Holds the stored role code string; the numeric role worked out in GetRoleList is a separate
     * local and does not touch this field.
     */
    private String role;//角色
    private LinearLayoutManager linearLayoutManager;//布局管理器
    private MineAdapter mineAdapter;//二级目录adadpter
    private int sex;//性别
    private String staffIcon;//头像
    private String staffName;//姓名

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Departments shown in the popup. Each time the popup opens, this list is replaced by a fresh
     * parse of the stored rolejson. The item click indexes into this same list, so it must stay
     * the list given to the adapter.
     */
    private List<LoginBean.DeptsDTO> mList = new ArrayList<>();

    @Override
    protected void initView() {
        // A stored gender of 1 picks the male icon, label and default head; any other value takes
        // the female branch.
        sex = SpUtil.getInt("sex");
        staffIcon = SpUtil.getString("staffIcon");
        staffName = SpUtil.getString("staffName");
        tvMineName.setText(staffName);
        if (sex == 1) {
            tvMineSex.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_mine_sex_man), null, null, null);//设置图标的位置
            tvMineSex.setCompoundDrawablePadding(10);
            tvMineSex.setText("男");
            // The avatar URL loads with a circle crop, and the gendered default head shows while
            // it loads and if the load fails.
            Glide.with(getContext()).load(staffIcon).placeholder(R.mipmap.icon_head_man).error(R.mipmap.icon_head_man).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
        } else {
            tvMineSex.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_mine_sex_woman), null, null, null);//设置图标的位置
            tvMineSex.setCompoundDrawablePadding(10);
            tvMineSex.setText("女");
            Glide.with(getContext()).load(staffIcon).placeholder(R.mipmap.icon_head_woman).error(R.mipmap.icon_head_woman).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
        }

    }

    @Override
    protected void initData() {
        // Both listeners are set once here, while the menu's click listener is set again on every
        // onResume.
        ivMineKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopuwindowphone(view);
            }
        });
        mLLchangePartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopPartment(mLLchangePartment);
            }
        });

    }

    /**
     * Builds a drop-down list of the departments stored under rolejson, anchored below view, and
     * marks the one matching the stored partmentId.
     */
    private void showPopPartment(View view) {
        View popView = View.inflate(getContext(), R.layout.popwindow_partment, null);
        mList = new Gson().fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());

        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Only a positive stored partmentId can mark a row, so an unset or zero id leaves
                // every row unmarked; rows sharing the same deptId are all marked.
                if (SpUtil.getInt("partmentId") > 0 && SpUtil.getInt("partmentId") == mList.get(i).getDeptId()) {
                    mList.get(i).setSelect(true);
                }
            }
        }

        RecyclerView recyclerView = popView.findViewById(R.id.mRecyclerView);
        popPartmentAdapter = new PopPartmentAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popPartmentAdapter);
        // Width is 93 dp converted to pixels and height wraps the list; the true argument makes
        // the popup focusable, so it takes touches and Back.
        PopupWindow popupWindow = new PopupWindow(popView, Utils.dip2px(getActivity(), 93), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popPartmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and name are saved first, and both labels read the name back from
                // storage. GetRoleList then looks up the saved partmentId, so it must run after
                // setInt.
                SpUtil.setInt("partmentId", mList.get(position).getDeptId());
                SpUtil.setString("partmentName", mList.get(position).getDeptName());
                mTvPartment.setText(SpUtil.getString("partmentName"));
                tv_mine_department.setText(SpUtil.getString("partmentName"));
                GetRoleList();
                popupWindow.dismiss();
            }
        });

    }

    /*
     * 获取角色功能模块
     * */
    private int isOrderIn = 0;
    /**
     * isOrderIn and isOrderOut become 1 when the chosen role has an Enter_Work_Order or
     * Distribute_Leaflets child, and GetRoleList writes both to storage.
     */
    private int isOrderOut = 0;

    /**
     * Looks up the roleId of the stored department, requests that role's role list, and on a
     * usable reply stores the picked role's code, flags and numeric role.
     */
    private void GetRoleList() {
        List<LoginBean.DeptsDTO> mdeptsList = new Gson().fromJson(SpUtil.getString("rolejson"), new TypeToken<List<LoginBean.DeptsDTO>>() {
        }.getType());
        int roleId = 0;
        // The last department with a matching id wins; if none matches, the request goes out with
        // roleId 0.
        for (int i = 0; i < mdeptsList.size(); i++) {
            if (SpUtil.getInt("partmentId") == mdeptsList.get(i).getDeptId()) {//判断当前所选的部门id
                roleId = mdeptsList.get(i).getRoleId();
            }
        }
        EasyHttp.get(this)
                .api(new ChangeRoleListApi().setRoleId(roleId))
                .request(new HttpCallback<HttpData<List<RoleListEntity>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<RoleListEntity>> result) {
                        // Only a 200 code with at least one role updates storage; any other reply
                        // leaves the stored values unchanged.
                        if (result.getCode() == 200 && (result.getData() != null && result.getData().size() > 0)) {
                            List<RoleListEntity> list = result.getData();
                            // Defaults to the first role and is replaced by the last role whose
                            // code equals the stored rolecode, so a stale or missing stored code
                            // falls back to entry 0.
                            RoleListEntity info = result.getData().get(0);
                            for (RoleListEntity onInfo : list) {
                                // Calling equals on getCode() means every returned role must have
                                // a non-null code, unlike the child entries below, which check for
                                // null.
                                if (onInfo.getCode().equals(SpUtil.getString("rolecode"))) {
                                    info = onInfo;
                                }
                            }
                            // Reset before the scan so flags from an earlier department do not
                            // carry over.
                            isOrderIn = 0;
                            isOrderOut = 0;
                            // The chosen role's child modules set the order-entry and dispatch
                            // flags.
                            if (info.getChilds() != null && info.getChilds().size() > 0) {
                                for (int m = 0; m < info.getChilds().size(); m++) {
                                    // Because of the else-if, one child sets at most one flag, but
                                    // two different children can set both.
                                    if (info.getChilds().get(m).getCode() != null && info.getChilds().get(m).getCode().equals("Enter_Work_Order")) {
                                        isOrderIn = 1;
                                    } else if (info.getChilds().get(m).getCode() != null && info.getChilds().get(m).getCode().equals("Distribute_Leaflets")) {
                                        isOrderOut = 1;
                                    }
                                }
                            }
                            // Storing info's code means that when the fallback first role was
                            // picked, it becomes the new stored rolecode.
                            SpUtil.setString("rolecode", info.getCode());//角色编码
                            SpUtil.setInt("isOrderIn", isOrderIn);
                            SpUtil.setInt("isOrderOut", isOrderOut);
                            SpUtil.setString("roleList", new Gson().toJson(list));
                            // The role code maps to a local number, then to a different stored
                            // number. For example, Dispatcher gives 2 here and stores role 1,
                            // Repairer gives 1 and stores 2, and an unknown code keeps 0 and
                            // stores 3 through the default.
                            int role = 0;
                            switch (info.getCode()) {
                                case "Repairer":
                                    role = 1;
                                    break;
                                case "Dispatcher":
                                    role = 2;
                                    break;
                                case "WarehouseKeeper":
                                    role = 3;
                                    break;
                                case "Auditor":
                                    role = 4;
                                    break;
                            }
                            switch (role) {
                                case 1:
                                    SpUtil.setInt("role", 2);
                                    break;

                                case 2:
                                    SpUtil.setInt("role", 1);

                                    break;
                                case 3:
                                    SpUtil.setInt("role", 3);

                                    break;
                                case 4:
                                    SpUtil.setInt("role", 4);
                                    break;
                                default:
                                    SpUtil.setInt("role", 3);
                                    break;

                            }
                            role = SpUtil.getInt("role");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Passes the failure to HttpCallback's own handling; no stored value
                        // changes.
                        super.onFail(e);

                    }
                });
    }

    private PopPartmentAdapter popPartmentAdapter;

    /**
     * When the fragment is shown again, this repeats the label and switcher refresh from onResume,
     * so a role or department stored while hidden is picked up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTvPartment.setText(SpUtil.getString("partmentName"));
            tv_mine_department.setText(SpUtil.getString("partmentName"));
            // equals is called on the stored rolecode, so it must not be null; a code outside the
            // four leaves the previous label text in place.
            role = SpUtil.getString("rolecode");
            //角色
            if (role.equals("Repairer")) {
                tvMineRole.setText("维修师傅");
            } else if (role.equals("Dispatcher")) {
                tvMineRole.setText("调派人员");
            } else if (role.equals("WarehouseKeeper")) {
                tvMineRole.setText("仓库员");
            } else if (role.equals("Auditor")) {
                tvMineRole.setText("审核员");
            }
            // Only WarehouseKeeper hides the department switcher; every other code, including
            // unknown ones, shows it.
            if (role.equals("WarehouseKeeper")) {
                mLLchangePartment.setVisibility(View.GONE);
            } else {
                mLLchangePartment.setVisibility(View.VISIBLE);
            }

        }
    }

    /*
     * 弹出电话号码popuwindow
     * */
    private void getPopuwindowphone(View obtainView) {
        View inflate = View.inflate(getContext(), R.layout.popwindow_phoneitem, null);
        RelativeLayout rel_phone = inflate.findViewById(R.id.rel_phone);
        TextView tv_popw_phone = inflate.findViewById(R.id.tv_popw_phone);
        RelativeLayout rel_phone_cancle = inflate.findViewById(R.id.rel_phone_cancle);
        String phone = "555010";
        tv_popw_phone.setText("呼叫：" + phone);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ColorDrawable cd = new ColorDrawable(0x30000000);
        popupWindow.showAtLocation(obtainView, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);//相对于父布局定位

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims to half. The dismiss listener restores 1 however the popup closes: cancel row,
        // outside touch or Back.
        changeWindowAlpha(0.5f);
        rel_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If CALL_PHONE is missing, this click also asks for the permission with request
                // code 100; ACTION_DIAL needs no permission, so the dialer opens either way.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new
                            String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                //使用隐式意图打开拨号界面:

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phone));

                startActivity(intent);

            }
        });
        rel_phone_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度

                changeWindowAlpha(1f);
            }
        });
    }

    //popuwindow背景半透明
    void changeWindowAlpha(float alpha) {
        // Applies one value to both the window's own alpha and the behind-dim amount, so 0.5 shows
        // the activity at half opacity. FLAG_DIM_BEHIND is only ever OR-ed in, so it stays set
        // after the restore to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = alpha;
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Runs on every resume, including the return from the menu's activities, so the role label,
     * department text and menu are rebuilt from storage each time. A new layout manager and
     * adapter replace the old ones on each pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        role = SpUtil.getString("rolecode");
        mTvPartment.setText(SpUtil.getString("partmentName"));
        //角色
        if (role.equals("Repairer")) {
            tvMineRole.setText("维修师傅");
        } else if (role.equals("Dispatcher")) {
            tvMineRole.setText("调派人员");
        } else if (role.equals("WarehouseKeeper")) {
            tvMineRole.setText("仓库员");
        } else if (role.equals("Auditor")) {
            tvMineRole.setText("审核员");
        }
        if (role.equals("WarehouseKeeper")) {
            mLLchangePartment.setVisibility(View.GONE);
        } else {
            mLLchangePartment.setVisibility(View.VISIBLE);
        }
        tv_mine_department.setText(SpUtil.getString("partmentName"));

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        mineRecycle.setLayoutManager(linearLayoutManager);
        mineAdapter = new MineAdapter(getContext());
        mineRecycle.setAdapter(mineAdapter);
        mineRecycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置数据
        ArrayList<MineBean> mineBeans = new ArrayList<>();
        // The click switch reads each MineBean's index, not its list position, so reordering these
        // entries keeps their actions.
        mineBeans.add(new MineBean(0, "消息中心", R.mipmap.icon_message_mine));//向我的adapter添加数据  消息中心
        mineBeans.add(new MineBean(1, "切换身份", R.mipmap.tab_identity));//切换身份

        mineBeans.add(new MineBean(2, "联系指挥中心", R.mipmap.icon_mine_phone));//联系指挥中心
        mineBeans.add(new MineBean(3, "设置", R.mipmap.icon_mine_setting));//设置
        mineAdapter.reset(mineBeans);

        mineAdapter.setonItemclicked(new MineAdapter.onItemclicked() {
            @Override
            public void onitemssuccess(MineBean mineBean, int position, View view) {
                int index = mineBean.getIndex();
                switch (index) {
                    case 0:
                        ActivityUtil.startActivity(MessageActivity.class);
                        break;
                    case 1://切换身份
                        ActivityUtil.startActivity(ChangeRoleActivity.class);
                        break;

                    case 2:
                        // Opens the same call popup as the service icon, positioned through the
                        // clicked row's view.
                        getPopuwindowphone(view);
                        break;
                    case 3:
                        ActivityUtil.startActivity(SettingActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * The fragment is the OnHttpListener handed to HttpCallback in GetRoleList. Both bodies are
     * empty, so results are handled only inside that callback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
