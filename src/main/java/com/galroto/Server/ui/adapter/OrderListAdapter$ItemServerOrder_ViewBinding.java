/*
 * Fills the view fields of an OrderListAdapter.ItemServerOrder holder from an inflated
 * item_server_order row, and clears them again later. ButterKnife.bind in the holder's constructor
 * reaches this constructor, which looks up all ten views by id. unbind reverses that once and
 * refuses a second call.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class OrderListAdapter$ItemServerOrder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrderListAdapter.ItemServerOrder target;

  @UiThread
  public OrderListAdapter$ItemServerOrder_ViewBinding(OrderListAdapter.ItemServerOrder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, so the row
    // layout must contain all ten views. The quoted field name appears in that error message.
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
    target.tvPaidantime = Utils.findRequiredViewAsType(source, R.id.tv_paidantime, "field 'tvPaidantime'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mLLStaffTime = Utils.findRequiredViewAsType(source, R.id.mLLStaffTime, "field 'mLLStaffTime'", LinearLayout.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.mTvOName = Utils.findRequiredViewAsType(source, R.id.mTvOName, "field 'mTvOName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ItemServerOrder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderType = null;
    target.tvOrderType = null;
    target.tvOrderStates = null;
    target.tvPaidantime = null;
    target.tvServerName = null;
    target.tvOrderId = null;
    target.tvAddress = null;
    target.mLLStaffTime = null;
    target.tvJuli = null;
    target.mTvOName = null;
  }
}
