/*
 * Binds the five view fields of a ListAdapter.MyViewHolder to views found by id inside the
 * inflated row, and clears them again in unbind. Each view must exist with the listed widget type,
 * or binding fails with an exception naming the field.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class ListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.MyViewHolder target;

  public ListAdapter$MyViewHolder_ViewBinding(ListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    // tvStockNum is filled from the view with id tv_stock_price, matching the @BindView on that
    // field in ListAdapter.
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ListAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvModelNum = null;
    target.tvBianNum = null;
    target.tvStockNum = null;
  }
}
