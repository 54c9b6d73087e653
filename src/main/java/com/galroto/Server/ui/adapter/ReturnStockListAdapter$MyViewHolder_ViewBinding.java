/*
 * Wires the views of one ReturnStockListAdapter row holder to its fields by id and later drops
 * those references. The constructor looks up each required view in the row's root view and stores
 * it on the holder. unbind clears the stored holder first and then nulls every field, so this
 * Unbinder can be released only once.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.galroto.Server.util.view.AddAndSubView;

public class ReturnStockListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null on unbind, which marks the binding as spent.
   */
  private ReturnStockListAdapter.MyViewHolder target;

  @UiThread
  public ReturnStockListAdapter$MyViewHolder_ViewBinding(ReturnStockListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row view lacks the id or the view has another type, and the
    // quoted field name goes into that error message.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    target.tvXingNum = Utils.findRequiredViewAsType(source, R.id.tv_xing_num, "field 'tvXingNum'", TextView.class);
    target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.amountview = Utils.findRequiredViewAsType(source, R.id.amountview, "field 'amountview'", AddAndSubView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnStockListAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvBianNum = null;
    target.tvXingNum = null;
    target.tvModelBrand = null;
    target.tvModelUnit = null;
    target.tvStockNum = null;
    target.amountview = null;
  }
}
