/*
 * Fills a GridImageAdapter cell's picture view and delete mark from its item view, and nulls both
 * on unbind.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class GridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridImageAdapter.ViewHolder target;

  public GridImageAdapter$ViewHolder_ViewBinding(GridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type, so a layout
    // mismatch shows as soon as a holder is built.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'mImg'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mIvDel = null;
  }
}
