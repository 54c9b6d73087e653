/*
 * Connects the five annotated view fields of OrderInActivity to their views by id, and clears them
 * again on unbind.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class OrderInActivity_ViewBinding implements Unbinder {
  private OrderInActivity target;

  public OrderInActivity_ViewBinding(OrderInActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInActivity_ViewBinding(OrderInActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type. The quoted field name is used
    // in the failure message.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.iv_recycleview = Utils.findRequiredViewAsType(source, R.id.iv_recycleview, "field 'iv_recycleview'", RecyclerView.class);
    target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.iv_recycleview = null;
    target.mTvComit = null;
  }
}
