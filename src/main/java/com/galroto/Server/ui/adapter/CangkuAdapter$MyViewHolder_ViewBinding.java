/*
 * Fills the tvCangkuName field of a CangkuAdapter row holder from its item view and clears it
 * again on unbind.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class CangkuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CangkuAdapter.MyViewHolder target;

  public CangkuAdapter$MyViewHolder_ViewBinding(CangkuAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvCangkuName = Utils.findRequiredViewAsType(source, R.id.tv_cangku_name, "field 'tvCangkuName'", TextView.class);
  }

  @Override
  public void unbind() {
    CangkuAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCangkuName = null;
  }
}
