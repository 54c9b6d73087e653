/*
 * Connects the nine views of a StockAdapter row holder to its fields by resource id and releases
 * them again. The constructor assigns each field from the row's root view. unbind detaches the
 * holder before nulling the fields, so one binding can be released only once.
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

public class StockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; it is null once unbind has run.
   */
  private StockAdapter.MyViewHolder target;

  @UiThread
  public StockAdapter$MyViewHolder_ViewBinding(StockAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message, so the row layout and these ids must stay in step.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    target.tvModelXing = Utils.findRequiredViewAsType(source, R.id.tv_model_xing, "field 'tvModelXing'", TextView.class);
    target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvStockShengyu = Utils.findRequiredViewAsType(source, R.id.tv_stock_shengyu, "field 'tvStockShengyu'", TextView.class);
    target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer references any of its row views.
    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvModelNum = null;
    target.tvModelXing = null;
    target.tvModelBrand = null;
    target.tvModelUnit = null;
    target.tvStockNum = null;
    target.tvStockShengyu = null;
    target.tvStockPrice = null;
  }
}
