/*
 * Shows a read-only repair result that arrives as JSON in the intent extra "reslutjson". initView
 * sets the title and looks up the remaining widgets with findViewById. initData depends on those
 * lookups having run: it parses the JSON with Gson into RepairReslutBean and writes each field
 * into its TextView, showing null as empty text. It joins the staff names for the participants row
 * and ticks check boxes from a comma-separated list of status codes. The back arrow, routed
 * through onClick, closes the screen.
 */
package com.galroto.Server.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.RepairReslutBean;
import com.galroto.Server.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResultRepairActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Found by hand in initView rather than bound by annotation, so they are null until initView
     * has run.
     */
    private TextView mTvCaliber,mTvQuality,mTvWaterRange,mTvInfo,mTVResult;
    private CheckBox mCheckClose,mCheckStopWater,mCheckWater;
    private TextView mTvHaveMechanical, mTvCloseCount,mTvJoinPeoples,mTvWaterCount,mTvRemark;
    /**
     * Collects the staff names from the bean; it is only appended to, and it feeds the
     * participants row.
     */
    private List<String> mStaffNmae = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_repair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("维修结果");
        ivTitleBack.setOnClickListener(this);

        mTvCaliber = findViewById(R.id.mTvCaliber);
        mTvQuality = findViewById(R.id.mTvQuality);

        mCheckClose= findViewById(R.id.mCheckClose);
        mCheckStopWater= findViewById(R.id.mCheckStopWater);
        mCheckWater= findViewById(R.id.mCheckWater);

        mTvHaveMechanical= findViewById(R.id.mTvHaveMechanical);
        mTvCloseCount= findViewById(R.id.mTvCloseCount);
        mTvJoinPeoples= findViewById(R.id.mTvJoinPeoples);
        mTvWaterCount= findViewById(R.id.mTvWaterCount);
        mTvWaterRange= findViewById(R.id.mTvWaterRange);
        mTvInfo= findViewById(R.id.mTvInfo);
        mTVResult= findViewById(R.id.mTVResult);
        mTvRemark= findViewById(R.id.mTvRemark);
    }

    @Override
    protected void initData() {
        // The check boxes only display the repair status, so taps are turned off to keep the user
        // from toggling them.
        mCheckClose.setClickable(false);
        mCheckStopWater.setClickable(false);
        mCheckWater.setClickable(false);
        System.out.println("========"+getIntent().getStringExtra("reslutjson"));
        // Gson fills fields whose names match the JSON keys, ignores unknown keys, and leaves
        // absent fields at their Java defaults, which is why the following lines test for null and
        // zero.
        RepairReslutBean repairReslutBean=new Gson().fromJson(getIntent().getStringExtra("reslutjson"), RepairReslutBean.class);
        //口径
        mTvCaliber.setText(repairReslutBean.getCaliberName()==null?"":repairReslutBean.getCaliberName()+"");
        //材质
        mTvQuality.setText(repairReslutBean.getMaterialName()==null?"":repairReslutBean.getMaterialName()+"");
        //是否有机修
        mTvHaveMechanical.setText(repairReslutBean.getMachine()==0?"":repairReslutBean.getMachine()+"");
        //关阀数量
        mTvCloseCount.setText(repairReslutBean.getGateNum()==null||repairReslutBean.getGateNum().equals("0")?"":repairReslutBean.getGateNum());
        //漏损情况
        mTvWaterCount.setText(repairReslutBean.getWaterLoss()==null?"":repairReslutBean.getWaterLoss());
        //漏损范围
        mTvWaterRange.setText(repairReslutBean.getWaterRange()==null?"":repairReslutBean.getWaterRange());
        //故障原因
        mTvInfo.setText(repairReslutBean.getReason()==null?"":repairReslutBean.getReason());
        //维修结果
        mTVResult.setText(repairReslutBean.getResults()==null?"":repairReslutBean.getResults());
        //备注
        mTvRemark.setText(repairReslutBean.getRemark()==null?"":repairReslutBean.getRemark()+"");
        // When staffs is absent, mStaffNmae stays empty and the participants row shows what
        // Utils.listToString returns for an empty list.
        if (repairReslutBean.getStaffs() !=null){
            for (int i = 0; i < repairReslutBean.getStaffs().size(); i++) {
                mStaffNmae.add(repairReslutBean.getStaffs().get(i).getStaffName());
            }
        }
        mTvJoinPeoples.setText(Utils.listToString(mStaffNmae));
        // The pattern "[,]" matches one comma, and limit 0 drops trailing empty strings, so "1,3,"
        // gives ["1","3"] and ticks mCheckClose and mCheckWater. A missing status ticks none.
        String[] split = (repairReslutBean.getRepairStatus()==null?"":repairReslutBean.getRepairStatus()).split("[,]", 0);
        for (String s : split) {
            // Codes other than "1", "2" or "3" match no case and are skipped, and a repeated code
            // just ticks the same box again.
            switch (s){
                case "1":
                    mCheckClose.setChecked(true);
                    break;
                case "2":
                    mCheckStopWater.setChecked(true);
                    break;
                case "3":
                    mCheckWater.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
         // Only the back arrow is registered with this listener, in initView.
         switch (view.getId()){
             case R.id.iv_title_back:
                 finish();
                 break;
         }
    }
}
