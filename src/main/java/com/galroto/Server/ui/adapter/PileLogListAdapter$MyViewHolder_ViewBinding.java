/*
 * Connects the seven view fields of a PileLogListAdapter row holder to the views in its inflated
 * row, and later clears them. The constructor looks up each view by resource id in the source view
 * and assigns it with the field's type. Call unbind at most once, because it drops its holder
 * reference before it nulls the fields.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class PileLogListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PileLogListAdapter.MyViewHolder target;

  public PileLogListAdapter$MyViewHolder_ViewBinding(PileLogListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view has another type, and
    // it names the quoted field in that error.
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
    target.tvPaidantime = Utils.findRequiredViewAsType(source, R.id.tv_paidantime, "field 'tvPaidantime'", TextView.class);
    target.tvShenqingname = Utils.findRequiredViewAsType(source, R.id.tv_shenqingname, "field 'tvShenqingname'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvFaqi = Utils.findRequiredViewAsType(source, R.id.tv_faqi, "field 'tvFaqi'", TextView.class);
  }

  @Override
  public void unbind() {
    PileLogListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderType = null;
    target.tvOrderType = null;
    target.tvOrderStates = null;
    target.tvPaidantime = null;
    target.tvShenqingname = null;
    target.tvOrderId = null;
    target.tvFaqi = null;
  }
}
