/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout and
 * clears them again when unbind is called.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuditorHomeFragment_ViewBinding implements Unbinder {
  private AuditorHomeFragment target;

  /**
   * findRequiredViewAsType looks each id up in source and checks its type. The quoted field
   * description names the field in the error raised when the view is missing or of another type.
   */
  public AuditorHomeFragment_ViewBinding(AuditorHomeFragment target, View source) {
    this.target = target;

    target.swJiedan = Utils.findRequiredViewAsType(source, R.id.sw_jiedan, "field 'swJiedan'", Switch.class);
    target.tvMyLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_left, "field 'tvMyLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tvMyKucun = Utils.findRequiredViewAsType(source, R.id.tv_my_kucun, "field 'tvMyKucun'", TextView.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.mTvRedNum, "field 'mTvRedNum'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.mRlMsg, "field 'mRlMsg'", RelativeLayout.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuditorHomeFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's own reference before clearing the fragment's fields.
    this.target = null;

    // Sets every bound field back to null, so the fragment holds no views after unbinding.
    target.swJiedan = null;
    target.tvMyLeft = null;
    target.mTvTitle = null;
    target.tvMyKucun = null;
    target.mTvPartment = null;
    target.mLLchangePartment = null;
    target.mTvRedNum = null;
    target.mRlMsg = null;
    target.orderRecycle = null;
    target.checkGroupSmart = null;
  }
}
