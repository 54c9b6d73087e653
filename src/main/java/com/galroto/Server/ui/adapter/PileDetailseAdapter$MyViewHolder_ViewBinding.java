/*
 * Fills the eight view fields of a PileDetailseAdapter.MyViewHolder from an inflated
 * item_piledetails row, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * reaches this constructor. unbind may run once, and later calls are refused.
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

public class PileDetailseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null to mark the bindings as cleared.
   */
  private PileDetailseAdapter.MyViewHolder target;

  @UiThread
  public PileDetailseAdapter$MyViewHolder_ViewBinding(PileDetailseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class, so
    // item_piledetails must contain all eight views.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    target.tvModelXing = Utils.findRequiredViewAsType(source, R.id.tv_model_xing, "field 'tvModelXing'", TextView.class);
    target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
    target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileDetailseAdapter.MyViewHolder target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvBianNum = null;
    target.tvModelXing = null;
    target.tvModelBrand = null;
    target.tvModelUnit = null;
    target.tvStockNum = null;
    target.tvStockPrice = null;
  }
}
