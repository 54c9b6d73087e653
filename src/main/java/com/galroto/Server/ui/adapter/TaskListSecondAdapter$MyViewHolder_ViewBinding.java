/*
 * Generated view binding that fills the nine view fields of a task-list row holder by looking up
 * each id in the row view, and clears them again on unbind. The constructor binds and keeps the
 * holder, and unbind releases it, so the pair must run in that order and unbind only once.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

/**
 * Created by ButterKnife.bind when the holder is constructed, and returned to it as the Unbinder.
 */
public class TaskListSecondAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which marks the binding as already
   * cleared.
   */
  private TaskListSecondAdapter.MyViewHolder target;

  public TaskListSecondAdapter$MyViewHolder_ViewBinding(TaskListSecondAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row or its
    // view is of another type.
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
    TaskListSecondAdapter.MyViewHolder target = this.target;
    // A second unbind call lands here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
