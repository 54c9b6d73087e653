/*
 * Connects each view field of a KuCunAdapter.MyViewHolder to its view in the inflated row, and
 * releases them again in unbind. ButterKnife.bind in the holder's constructor creates this
 * binding. It looks up nine views by id inside source and stores them in the holder. Each id must
 * exist in the row layout with the listed widget type, otherwise binding fails with an exception
 * naming the field.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class KuCunAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value means the bindings were already cleared.
   */
  private KuCunAdapter.MyViewHolder target;

  public KuCunAdapter$MyViewHolder_ViewBinding(KuCunAdapter.MyViewHolder target, View source) {
    this.target = target;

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
  public void unbind() {
    KuCunAdapter.MyViewHolder target = this.target;
    // unbind works once per binding: a second call finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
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
