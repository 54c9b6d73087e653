/*
 * Binds HomePageFragment's view fields to views found by id under the given root, and clears those
 * fields again on unbind.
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

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.swJiedan = Utils.findRequiredViewAsType(source, R.id.sw_jiedan, "field 'swJiedan'", Switch.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.mRlMsg, "field 'mRlMsg'", RelativeLayout.class);
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.mTvRedNum, "field 'mTvRedNum'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws. The target is nulled first, so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views once they are released.
    target.swJiedan = null;
    target.orderRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.mRlMsg = null;
    target.mTvRedNum = null;
    target.mLLchangePartment = null;
    target.mTvPartment = null;
  }
}
