package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.util.PackageUtils;

//关于我们页面
/**
 * Shows the installed version name under the app icon, with the service agreement and privacy
 * policy rows that open AgreementActivity. The back icon closes the screen.
 */
public class VersionActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_view1)
    ImageView ivView1;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_gongzhonghao)
    TextView tvGongzhonghao;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_fuwuxiuyi)
    RelativeLayout llFuwuxiuyi;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_yisi)
    RelativeLayout llYisi;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_view5)
    TextView tvView5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("关于我们");
        tvVersion.setText("V" + PackageUtils.getVersionName(this));
        // true opens the service agreement and false the privacy policy, as the agreement spans
        // on the sign-in screen do.
        llFuwuxiuyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VersionActivity.this, AgreementActivity.class);
                intent.putExtra("isintent", true);
                startActivity(intent);
            }
        });
        llYisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VersionActivity.this, AgreementActivity.class);
                intent.putExtra("isintent", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }
}
