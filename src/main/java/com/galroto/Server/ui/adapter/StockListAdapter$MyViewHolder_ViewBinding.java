/*
 * Binds the eight views of a StockListAdapter row holder, including its AmountView picker, to the
 * holder's fields and releases them later. Construction fills every field from the row's root
 * view. unbind first drops the holder reference and then nulls each field, so a binding is
 * released only once.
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
import com.galroto.Server.util.view.AmountView;

public class StockListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding; unbind clears it.
   */
  private StockListAdapter.MyViewHolder target;

  @UiThread
  public StockListAdapter$MyViewHolder_ViewBinding(StockListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception when the row view lacks the id or holds another view
    // type, and the quoted field name appears in that message.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    target.tvXingNum = Utils.findRequiredViewAsType(source, R.id.tv_xing_num, "field 'tvXingNum'", TextView.class);
    target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.amountview = Utils.findRequiredViewAsType(source, R.id.amountview, "field 'amountview'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockListAdapter.MyViewHolder target = this.target;
    // Rejects a repeated unbind with an exception.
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
