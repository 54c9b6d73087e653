/*
 * Binds the views of one fragment layout to the fragment's fields and later releases them. The
 * constructor finds each view by resource id under the given root view, casts it to the field's
 * type and stores it in the matching field of the target. Calling unbind later nulls the same
 * thirteen fields so the fragment no longer holds the old views. The constructor must run first,
 * and unbind may run only once per instance.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AdminHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. Unbind sets it back to null, which is how a repeated unbind
   * is detected.
   */
  private AdminHomeFragment target;

  @UiThread
  public AdminHomeFragment_ViewBinding(AdminHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing under source or the view
    // is not of the given class. The quoted text names the field in that error.
    target.swJiedan = Utils.findRequiredViewAsType(source, R.id.sw_jiedan, "field 'swJiedan'", Switch.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.tvMyLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_left, "field 'tvMyLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.mRlMsg, "field 'mRlMsg'", RelativeLayout.class);
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.mTvRedNum, "field 'mTvRedNum'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
    target.mImgOrderIn = Utils.findRequiredViewAsType(source, R.id.mImgOrderIn, "field 'mImgOrderIn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminHomeFragment target = this.target;
    // A second unbind call finds target already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Each field the constructor set is nulled here, one for one. A field added to one list must
    // be added to the other.
    target.swJiedan = null;
    target.orderRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.tvMyLeft = null;
    target.mTvTitle = null;
    target.mRlMsg = null;
    target.mTvRedNum = null;
    target.mLLchangePartment = null;
    target.mTvPartment = null;
    target.mImgOrderIn = null;
  }
}
