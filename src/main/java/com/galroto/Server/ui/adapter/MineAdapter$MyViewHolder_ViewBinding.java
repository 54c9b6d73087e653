/*
 * Binds the ivIcon and tvMineSetting fields of a MineAdapter.MyViewHolder to the iv_icon and
 * tv_mine_setting views in the row. Binding fails with an exception naming the field if either
 * view is missing or has another type. unbind clears both fields and the target, and throws if
 * called again.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class MineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MyViewHolder target;

  public MineAdapter$MyViewHolder_ViewBinding(MineAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting, "field 'tvMineSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMineSetting = null;
  }
}
