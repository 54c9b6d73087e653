/*
 * Binds SelectStaffActivity's view fields to views in its layout and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each required id under a root view and
 * assigns the typed view to the activity's field. unbind nulls the same fields and the held
 * target, so the views are no longer reachable through this object.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectStaffActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is what marks the binding as already spent.
   */
  private SelectStaffActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be in
   * the window before this runs.
   */
  public SelectStaffActivity_ViewBinding(SelectStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStaffActivity_ViewBinding(SelectStaffActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.smart = null;
    target.mRecyclerView = null;
    target.mTvComit = null;
    target.et_name = null;
  }
}
