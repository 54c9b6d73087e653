/*
 * Asks the user to confirm dispatching an order to a chosen staff member, reading the order id,
 * staff id and staff name from its arguments. Confirming sends a PUT that also carries the admin's
 * phone and department id from stored preferences. On a 200 response it finishes the staff
 * selection activity through its static reference, posts a "finish" EventBus message and dismisses
 * itself. Any other code shows the server's message and leaves the dialog open. Cancelling or
 * touching outside the dialog dismisses it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.requestapi.StaffApi;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectStaffDialogFragment extends DialogFragment implements OnHttpListener {
    /**
     * Set only by the one-argument constructor; the dialog itself is built from getActivity()
     * instead.
     */
    private Context mContext;
    private TextView mTvCancle, mTvComit,mTvContent;

    /**
     * Used by the system when it recreates the dialog, e.g. after a rotation.
     */
    public SelectStaffDialogFragment() {
    }

    /**
     * Its arguments must carry "id", "staffid" and "staffname".
     */
    public SelectStaffDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog and its layout both use the host activity, which stays current when it is
        // recreated.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // Inflated with no parent because the view becomes the dialog's root content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.selectstaff_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The attributes are changed and then written back with setAttributes so the centered,
        // full-width layout takes effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);   //添加动画
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //宽高可设置具体大小
        window.setAttributes(lp);
        return dialog;
    }

    private void initWeight(View view) {
        mTvCancle = view.findViewById(R.id.mTvCancle);
        mTvComit = view.findViewById(R.id.mTvComit);
        mTvContent = view.findViewById(R.id.mTvContent);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStaffDialogFragment.this.dismiss();
            }
        });
        mTvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Staff();
            }
        });
        // Arguments must already be set when the dialog is created, or getArguments() returns null
        // and this line throws.
        mTvContent.setText("确定派单给" +getArguments().getString("staffname") +"吗？" );
    }

    /**
     * 派单
     */
    private void Staff(){
        // The order id comes from "id", and the staff id and name come from "staffid" and
        // "staffname".
        EasyHttp.put(this)
                .api(new StaffApi().setId(getArguments().getString("id")).setStaffId(getArguments().getString("staffid"))
                        .setStaffName(getArguments().getString("staffname")).setAdmin(SpUtil.getString("staffPhone"))
                        .setDeptId(String.valueOf(SpUtil.getInt("partmentId"))))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            // The static activity reference can be null once that screen is gone,
                            // so it is checked before finish() is called.
                            if (SelectStaffActivity.SELECT_STAFF_ACTIVITY != null) {
                                SelectStaffActivity.SELECT_STAFF_ACTIVITY.finish();
                            }
                            ToastUtil.showToast("派单成功");
                            // Subscribers receive "finish"; OrderInfoFragment's handler reacts
                            // only to "search" and "orderlist", so it ignores this message.
                            EventBus.getDefault().post(new EventBusMsgEntity("finish"));
                            SelectStaffDialogFragment.this.dismiss();
                        } else {
                            // The dialog stays open, so the user can retry or cancel.
                            ToastUtil.showToast("" + data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the base callback handling runs; the dialog stays open.
                        super.onFail(e);
                    }
                });
    }


    /**
     * Left empty; the request's own callback handles the response.
     */
    @Override
    public void onSucceed(Object result) {

    }
    @Override
    public void onFail(Exception e) {

    }
}
