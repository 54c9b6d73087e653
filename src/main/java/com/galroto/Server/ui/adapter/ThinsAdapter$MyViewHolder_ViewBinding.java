/*
 * Generated view binding that fills the four text fields of a stock-order row holder from the row
 * view and nulls them on unbind. Binding happens in the constructor and unbind may run only once,
 * because a second call throws.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class ThinsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThinsAdapter.MyViewHolder target;

  public ThinsAdapter$MyViewHolder_ViewBinding(ThinsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field.
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvKucunId = Utils.findRequiredViewAsType(source, R.id.tv_kucun_id, "field 'tvKucunId'", TextView.class);
    target.tvServerId = Utils.findRequiredViewAsType(source, R.id.tv_server_id, "field 'tvServerId'", TextView.class);
  }

  @Override
  public void unbind() {
    ThinsAdapter.MyViewHolder target = this.target;
    // Reached on a repeat unbind, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarehouseName = null;
    target.tvStates = null;
    target.tvKucunId = null;
    target.tvServerId = null;
  }
}
