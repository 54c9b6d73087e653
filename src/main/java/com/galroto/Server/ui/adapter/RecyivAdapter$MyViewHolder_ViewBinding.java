/*
 * Binds the single image view of a RecyivAdapter row holder by resource id and releases it in
 * unbind. unbind drops the holder reference first, so a second unbind throws IllegalStateException
 * instead of clearing again.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class RecyivAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyivAdapter.MyViewHolder target;

  public RecyivAdapter$MyViewHolder_ViewBinding(RecyivAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTupian = Utils.findRequiredViewAsType(source, R.id.tv_tupian, "field 'tvTupian'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyivAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTupian = null;
  }
}
