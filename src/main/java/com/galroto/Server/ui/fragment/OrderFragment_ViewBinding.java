/*
 * Binds OrderFragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up every view by its resource id and assigns it to the matching
 * package-visible field on the fragment. unbind nulls those same fields and can run only once per
 * binding.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * findRequiredViewAsType fails with an exception naming the field when a view id is missing from
   * source or has another type, so the layout must hold all fourteen ids.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.swJiedan = Utils.findRequiredViewAsType(source, R.id.sw_jiedan, "field 'swJiedan'", Switch.class);
    target.tvMyKucun = Utils.findRequiredViewAsType(source, R.id.tv_my_kucun, "field 'tvMyKucun'", TextView.class);
    target.tvMyLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_left, "field 'tvMyLeft'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPager'", ViewPager.class);
    target.tv_searsh = Utils.findRequiredViewAsType(source, R.id.tv_searsh, "field 'tv_searsh'", TextView.class);
    target.edit_searsh = Utils.findRequiredViewAsType(source, R.id.edit_searsh, "field 'edit_searsh'", EditText.class);
    target.mLLAdmin = Utils.findRequiredViewAsType(source, R.id.mLLAdmin, "field 'mLLAdmin'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that if one of the lines below throws, a later
    // unbind still fails instead of running again.
    this.target = null;

    // Every field assigned in the constructor is set back to null here.
    target.swJiedan = null;
    target.tvMyKucun = null;
    target.tvMyLeft = null;
    target.orderRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tv_searsh = null;
    target.edit_searsh=null;
    target.mLLAdmin=null;
    target.mTvTitle=null;
  }
}
