/*
 * Collects a repair result for one work order and posts it to the server. Taps on the caliber,
 * material, mechanical and participant fields open a ShowBottomDialogFragment with types 5 to 8.
 * The chosen text and id come back as EventBus events that fill the matching fields, while three
 * checkboxes keep a list of status codes. On submit, all ids, the texts, the order id from the
 * intent extra "id" and the joined status codes are sent together, and a 200 reply closes the
 * screen and posts comitrepair. The activity stays registered with EventBus from initView until
 * onDestroy so the picks can arrive.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.RepairResultApi;
import com.galroto.Server.ui.fragment.ShowBottomDialogFragment;
import com.galroto.Server.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComitRepairInfoActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private TextView mTvComit;
    private TextView mTvCaliber;
    private TextView mTvQuality;
    private CheckBox mCheckClose;
    private CheckBox mCheckStopWater;
    private CheckBox mCheckWater;
    private TextView mTvHaveMechanical;
    private EditText mTvCloseCount;
    private TextView mTvJoinPeoples;
    private EditText mTvWaterCount;
    private EditText mTvWaterRange;
    private EditText mTvInfo;
    private EditText mTVResult;
    private EditText mTvRemark;
    /**
     * Ids of the picked material, caliber and mechanical option; they stay 0 until a matching
     * event arrives and are sent as 0 otherwise.
     */
    private int mQualityId = 0;
    private int mCaliberId = 0;
    private int mHaveMechanicalId = 0;
    /**
     * Participant ids as one string taken from the event's ids; empty when none were picked.
     */
    private String mJoinUserId = "";
    /**
     * Status codes of the checked boxes in the order they were checked: 1 for mCheckClose, 2 for
     * mCheckStopWater, 3 for mCheckWater.
     */
    private List<String> mStatus = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so pick events are received for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        tvTitle.setText("提交维修结果");
        ivTitleBack.setOnClickListener(this);
        mTvComit = findViewById(R.id.mTvComit);
        mTvCaliber = findViewById(R.id.mTvCaliber);
        mTvQuality = findViewById(R.id.mTvQuality);
        mCheckClose = findViewById(R.id.mCheckClose);
        mCheckStopWater = findViewById(R.id.mCheckStopWater);
        mCheckWater = findViewById(R.id.mCheckWater);
        mTvHaveMechanical = findViewById(R.id.mTvHaveMechanical);
        mTvCloseCount = findViewById(R.id.mTvCloseCount);
        mTvJoinPeoples = findViewById(R.id.mTvJoinPeoples);
        mTvWaterCount = findViewById(R.id.mTvWaterCount);
        mTvWaterRange = findViewById(R.id.mTvWaterRange);
        mTvInfo = findViewById(R.id.mTvInfo);
        mTVResult = findViewById(R.id.mTVResult);
        mTvRemark = findViewById(R.id.mTvRemark);
        mTvCaliber.setOnClickListener(this);
        mTvQuality.setOnClickListener(this);
        mTvHaveMechanical.setOnClickListener(this);
        mTvJoinPeoples.setOnClickListener(this);
        mTvComit.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        mCheckClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A listener fires only when the checked state changes, so each code is added
                    // once and removed once and never appears twice; checking mCheckWater and then
                    // mCheckClose gives 3, 1.
                    mStatus.add("1");
                } else {
                    mStatus.remove("1");
                }
            }
        });
        mCheckStopWater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mStatus.add("2");
                } else {
                    mStatus.remove("2");
                }
            }
        });
        mCheckWater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mStatus.add("3");
                } else {
                    mStatus.remove("3");
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comit_repair_info;
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.mTvCaliber:
                ShowBottomDialogFragment calinberFragment = new ShowBottomDialogFragment(this);
                Bundle calinberBundle = new Bundle();
                // Every picker is the same ShowBottomDialogFragment, told apart only by the type
                // argument: 5 here, 6 for material, 7 for mechanical, 8 for participants.
                calinberBundle.putInt("type", 5);
                calinberFragment.setArguments(calinberBundle);
                calinberFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvQuality:
                ShowBottomDialogFragment materyFragment = new ShowBottomDialogFragment(this);
                Bundle materyBundle = new Bundle();
                materyBundle.putInt("type", 6);
                materyFragment.setArguments(materyBundle);
                materyFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvHaveMechanical:
                ShowBottomDialogFragment mechanicalFragment = new ShowBottomDialogFragment(this);
                Bundle mechanicalBundle = new Bundle();
                mechanicalBundle.putInt("type", 7);
                mechanicalFragment.setArguments(mechanicalBundle);
                mechanicalFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvJoinPeoples:
                ShowBottomDialogFragment joinuserFragment = new ShowBottomDialogFragment(this);
                Bundle joinusederBundle = new Bundle();
                joinusederBundle.putInt("type", 8);
                // Only the participant picker also gets the work order id from this activity's
                // intent.
                joinusederBundle.putString("id", getIntent().getStringExtra("id"));
                joinuserFragment.setArguments(joinusederBundle);
                joinuserFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvComit:
                ComitRepair();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity event) {
        // Dispatches on msg: quality, caliber and HaveMechanical store the event's single id,
        // joinuser stores its ids string, and any other message is ignored.
        if (event.getMsg().equals("quality")) {
            mTvQuality.setText(event.getContent());
            mQualityId = event.getId();
        } else if (event.getMsg().equals("caliber")) {
            mTvCaliber.setText(event.getContent());
            mCaliberId = event.getId();
        } else if (event.getMsg().equals("HaveMechanical")) {
            mTvHaveMechanical.setText(event.getContent());
            mHaveMechanicalId = event.getId();
        } else if (event.getMsg().equals("joinuser")) {
            mTvJoinPeoples.setText(event.getContent());
            mJoinUserId = event.getIds();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep holding and
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void ComitRepair() {
        // No field is checked before sending: unpicked ids go as 0, empty inputs as empty strings,
        // and the status codes as one string built by Utils.listToString from mStatus.
        EasyHttp.post(ComitRepairInfoActivity.this).api(new RepairResultApi().setCaliber(mCaliberId)
                .setMaterial(mQualityId)
                .setMachine(mHaveMechanicalId)
                .setGateNum(mTvCloseCount.getText().toString())
                .setStaffIds(mJoinUserId)
                .setWaterLoss(mTvWaterCount.getText().toString())
                .setWaterRange(mTvWaterRange.getText().toString())
                .setReason(mTvInfo.getText().toString())
                .setResults(mTVResult.getText().toString())
                .setRemark(mTvRemark.getText().toString())
                .setOrderId(getIntent().getStringExtra("id"))
                .setRepairStatus(Utils.listToString(mStatus))).request(new HttpCallback<HttpData<String>>(ComitRepairInfoActivity.this) {

            @Override
            public void onSucceed(HttpData<String> data) {
                // Only a 200 reply closes the screen and posts comitrepair; other codes leave the
                // form as it is.
                if (data.getCode() == 200) {
                    finish();
                    EventBus.getDefault().post(new EventBusMsgEntity("comitrepair"));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }
}
