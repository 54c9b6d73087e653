/*
 * Connects the single tvMapName field of a MapListAdapter.MyViewHolder to the tv_map_name TextView
 * in the row, and clears it in unbind, which throws if called a second time.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class MapListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapListAdapter.MyViewHolder target;

  public MapListAdapter$MyViewHolder_ViewBinding(MapListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
  }

  @Override
  public void unbind() {
    MapListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMapName = null;
  }
}
