/*
 * Shows a message centre with five tabs over a ViewPager, each page a MessageFragment given its
 * tab index from 0 to 4. Each tab gets a custom view whose underline and label colour are switched
 * by hand as tabs are selected and unselected. The title-bar button opens a confirm dialog that
 * sends a read-all request for the stored staff phone number; a reply with code 200 hides the red
 * badge on all five tabs, and any other outcome shows a centred toast.
 */
package com.galroto.Server.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.adapter.FragmentOrderListAdapter;
import com.galroto.Server.ui.fragment.MessageFragment;
import com.galroto.Server.ui.presenter.MessageCountPresenter;
import com.galroto.Server.ui.presenter.RedMessagePresenter;
import com.galroto.Server.util.ColorUtils;
import com.galroto.Server.util.DisplayUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.view.DialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private MessageFragment messageFragment;
    private ArrayList<Fragment> fragmentlist;
    /**
     * Tab titles, in the same order as the fragment indexes from initFragment, so title i labels
     * the fragment given index i.
     */
    String[] mTabList = {"全部", "调派", "维修", "审核", "仓库"};
    private MessageCountPresenter messageCountPresenter;
    private RedMessagePresenter redMessagePresenter;
    private Dialog build;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("消息中心");
        tvTitleRight.setText("全部已读");
        Drawable drawable_left = getResources().getDrawable(R.mipmap.icon_red_message);
        /// 这一步必须要做,否则不会显示.
        drawable_left.setBounds(0, 0, 60, 60);
        // setCompoundDrawables draws the icon at exactly the 60 by 60 pixel bounds set above, not
        // at its intrinsic size.
        tvTitleRight.setCompoundDrawables(drawable_left, null, null, null);
        tvTitleRight.setCompoundDrawablePadding(DisplayUtil.dip2px(MessageActivity.this, 5));
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitleRight.setTextColor(Color.WHITE);
        initFragment();
    }

    private void initFragment() {
        fragmentlist = new ArrayList<>();
        // Each fragment gets its own index 0 to 4; after the loop messageFragment refers only to
        // the last one.
        for (int i = 0; i < 5; i++) {
            messageFragment = new MessageFragment();
            messageFragment.setIndex(i);
            fragmentlist.add(messageFragment);
        }

        FragmentOrderListAdapter orderListAdapter = new FragmentOrderListAdapter(getSupportFragmentManager(), fragmentlist, mTabList);
        mViewPager.setAdapter(orderListAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 5 with five pages keeps every page alive, so switching tabs never recreates a
        // fragment.
        mViewPager.setOffscreenPageLimit(fragmentlist.size()); // 预加载全部Fragment
        tabs.setupWithViewPager(mViewPager);
        // setupWithViewPager builds the tabs from the adapter, so the custom views must be set
        // after it; the listeners below call getCustomView on any tab without a null check.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            //设置tab自定义布局
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Tab 0 is styled as selected by hand because setCurrentItem(0) ran before the listener
        // was added, so onTabSelected never fires for the starting tab.
        final TextView tab_item_textView0 = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_textView);
        final View view_line0 = tabs.getTabAt(0).getCustomView().findViewById(R.id.view_line);
        view_line0.setVisibility(View.VISIBLE);
        tab_item_textView0.setTextColor(ColorUtils.parseColor("#4B97FF"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the tab's underline and turns its label blue; onTabUnselected hides the
                // underline and turns the label grey, so only one tab looks active at a time.
                mViewPager.setCurrentItem(tab.getPosition());
                final TextView tab_item_textView = tab.getCustomView().findViewById(R.id.tab_item_textView);
                View view_line0 = tab.getCustomView().findViewById(R.id.view_line);
                view_line0.setVisibility(View.VISIBLE);
                tab_item_textView.setTextColor(ColorUtils.parseColor("#4B97FF"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final TextView tab_item_textView = tab.getCustomView().findViewById(R.id.tab_item_textView);
                View view_line0 = tab.getCustomView().findViewById(R.id.view_line);
                view_line0.setVisibility(View.INVISIBLE);
                tab_item_textView.setTextColor(ColorUtils.parseColor("#666666"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Only the read-all presenter is created here, and its replies go to ReadMsgCall.
        redMessagePresenter = new RedMessagePresenter(new ReadMsgCall());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_item, null);
        TextView mTvRedNum = view.findViewById(R.id.mTvRedNum);
        final TextView tab_item_textView = view.findViewById(R.id.tab_item_textView);
        final View view_line = view.findViewById(R.id.view_line);

        // The underline takes the intrinsic width of the tab indicator drawable; each tab starts
        // unselected, with hidden underline and grey label, titled from mTabList at the same
        // position.
        int textWidth = tabs.getTabSelectedIndicator().getIntrinsicWidth();
        ViewGroup.LayoutParams params = view_line.getLayoutParams();
        params.width = textWidth;
        view_line.setVisibility(View.INVISIBLE);
        tab_item_textView.setTextColor(ColorUtils.parseColor("#666666"));
        tab_item_textView.setText(mTabList[position]);
        return view;
    }

    /**
     * Butter Knife routes both title-bar clicks here: back closes the screen and the right-hand
     * text opens the confirm dialog.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_right:
                showNumDialog();
                break;
        }
    }

    private void showNumDialog() {
        build = new DialogBuilder(this)
                .title("提示")
                .message("确定已读所有消息吗？")
                .cancelText("取消")
                .sureText("确定")
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        build.dismiss();
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the sure button sends the read-all request, with the phone number
                        // stored under staffPhone and null as the second argument; the dialog
                        // closes without waiting for the reply.
                        redMessagePresenter.request(SpUtil.getString("staffPhone"), null);
                        build.dismiss();
                    }
                })
                .build();
        build.show();
    }


    /**
     * Handles the read-all reply: code 200 hides each tab's red badge; any other code or a failure
     * shows the message centred, where a null message is shown as the text null.
     */
    private class ReadMsgCall implements DataCall<BaseBean> {
        @Override
        public void success(BaseBean data) throws IOException {
            if (data.getCode() == 200) {
                // The fixed bound 5 matches the five tabs built from mTabList; every one has a
                // custom view holding mTvRedNum.
                for (int i = 0; i < 5; i++) {
                    ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.mTvRedNum)).setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showCenterToast("" + data.getMsg());
            }
        }

        @Override
        public void fail(ApiException api) throws IOException {
            ToastUtil.showCenterToast("" + api.getMessage());
        }
    }
}
