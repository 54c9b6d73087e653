/*
 * Connects the views of one AuditStcokListAdapter.MyViewHolder to its fields, and disconnects them
 * again, as a ButterKnife Unbinder. The constructor looks up each view by id in the row view and
 * stores it on the holder. unbind nulls the same fields and may run only once.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class AuditStcokListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AuditStcokListAdapter.MyViewHolder target;

  public AuditStcokListAdapter$MyViewHolder_ViewBinding(AuditStcokListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row, or when the view found is
    // not of the given class. The quoted field name describes that failure.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditStcokListAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder.
    this.target = null;

    target.ivItemImage = null;
    target.tvTaskName = null;
    target.tvBianNum = null;
    target.tvModelNum = null;
    target.tvPinpai = null;
    target.tvGuige = null;
    target.tvStockPrice = null;
    target.tvCount = null;
  }
}
