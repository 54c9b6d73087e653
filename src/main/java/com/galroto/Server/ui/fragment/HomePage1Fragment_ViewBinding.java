/*
 * Copies the views of HomePage1Fragment's layout into its @BindView fields, and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * nulls every field and may run only once.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePage1Fragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value marks the bindings as already cleared.
   */
  private HomePage1Fragment target;

  public HomePage1Fragment_ViewBinding(HomePage1Fragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife raises an error naming the quoted field when the id is
    // absent or the view has another type.
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.tvMyKucun = Utils.findRequiredViewAsType(source, R.id.tv_my_kucun, "field 'tvMyKucun'", TextView.class);
    target.relCangku = Utils.findRequiredViewAsType(source, R.id.rel_cangku, "field 'relCangku'", RelativeLayout.class);
    target.tvCangkuName = Utils.findRequiredViewAsType(source, R.id.tv_cangku_name, "field 'tvCangkuName'", TextView.class);
    target.tvMyLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_left, "field 'tvMyLeft'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePage1Fragment target = this.target;
    // A second unbind call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    // Dropping these references stops the fragment from holding views after its layout is torn
    // down.
    target.orderRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.tvMyKucun = null;
    target.relCangku = null;
    target.tvCangkuName = null;
    target.tvMyLeft = null;
    target.mLLchangePartment = null;
    target.mTvPartment = null;
  }
}
