/*
 * Shows a vertical list of order photos parsed from a JSON string passed in the launching intent,
 * and lets the user go to the photo upload screen. initView builds the adapter around the shared
 * list and registers with the default EventBus. initData uses that adapter, so initView must run
 * first. initData reads the extras, hides the submit button for type 1, opens the upload screen at
 * once for type 3, and fills the list when the JSON is present and not "[]". Main-thread EventBus
 * messages close the screen, and onDestroy unregisters to pair with the registration in initView.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.OrderImgBean;
import com.galroto.Server.ui.adapter.PicInfoAdapter;
import com.galroto.Server.util.IsNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureInfoActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.picinfo_recycle)
    RecyclerView picinfoRecycle;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    private PicInfoAdapter picInfoAdapter;
    /**
     * The adapter is built around this list, and initData refills it in place.
     */
    private List<OrderImgBean> orderImgBeanList = new ArrayList<>();
    private String orderid;
    /**
     * Read from the "type" extra: 1 hides the submit button, 3 opens the upload screen immediately
     * and lets a "backfinish" event close this screen, and any other value does neither.
     */
    private int type;
    private String imgjson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("图片信息");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        picinfoRecycle.setLayoutManager(manager);
        picInfoAdapter = new PicInfoAdapter(orderImgBeanList);
        picinfoRecycle.setAdapter(picInfoAdapter);
        // Needed for onGetMessageSticky to receive events, and undone in onDestroy so a finished
        // activity stays off the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither branch below, so the submit button stays
        // visible and nothing is launched.
        type = intent.getIntExtra("type", 0);
        orderid = intent.getStringExtra("id");
        imgjson = intent.getStringExtra("imgjson");
        if(type==1){
            mTvComit.setVisibility(View.GONE);
        }else if (type==3){
            // With type 3 the upload screen opens on top straight away; this screen stays
            // underneath until an "imgfinish" or "backfinish" event arrives.
            Intent uploadIntent = new Intent(this, OrderPicUpdateActivity.class);
            uploadIntent.putExtra("id", orderid);
            startActivity(uploadIntent);
        }
        //判断是否有照片
        if (!IsNull.isNull(imgjson) && !imgjson.equals("[]")) {
            Gson gson = new Gson();
            // Reads the same extra already held in imgjson.
            String pic = getIntent().getStringExtra("imgjson");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // OrderImgBean objects instead of plain maps.
            List<OrderImgBean> orderImgBeans = gson.fromJson(pic, new TypeToken<List<OrderImgBean>>() {
            }.getType());
            // Clearing first means a second run of initData replaces the photos instead of
            // appending duplicates.
            orderImgBeanList.clear();
            orderImgBeanList.addAll(orderImgBeans);
            picInfoAdapter.setNewData(orderImgBeanList);
        }
    }


    @OnClick({R.id.iv_title_back, R.id.mTvComit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.mTvComit:
                Intent intent = new Intent(this, OrderPicUpdateActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The annotation has no sticky flag, so only events posted after registration in initView
     * reach this method, and they are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity message) {
        if (message.getMsg().equals("imgfinish")) {
            finish();
        } else if (message.getMsg().equals("backfinish")) {
            // Same check as the type field: "backfinish" closes only screens opened with type 3,
            // while "imgfinish" closes any of them.
            if((getIntent().getIntExtra("type", 0) == 3)){
                finish();
            }
        }
    }
}
