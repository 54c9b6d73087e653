/*
 * Connects the eight view fields of a ReturnStockAdapter row holder, seven standard views and one
 * AmountView, to the views in its inflated row, and clears them again in unbind. The constructor
 * must run against a layout that holds all eight ids. unbind drops its holder reference before it
 * nulls the fields, so it succeeds once and throws IllegalStateException on a second call.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.galroto.Server.util.view.AmountView;

public class ReturnStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReturnStockAdapter.MyViewHolder target;

  public ReturnStockAdapter$MyViewHolder_ViewBinding(ReturnStockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    target.tvModelXing = Utils.findRequiredViewAsType(source, R.id.tv_model_xing, "field 'tvModelXing'", TextView.class);
    target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    // The stepper is looked up like the others and must be an AmountView, or ButterKnife's
    // required lookup throws with this field name.
    target.amountview = Utils.findRequiredViewAsType(source, R.id.amountview, "field 'amountview'", AmountView.class);
  }

  @Override
  public void unbind() {
    ReturnStockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvBianNum = null;
    target.tvModelXing = null;
    target.tvModelBrand = null;
    target.tvModelUnit = null;
    target.tvStockNum = null;
    target.amountview = null;
  }
}
