/*
 * Binds ChangeRoleActivity's annotated view fields to views by id and clears them again on unbind.
 * The one-argument constructor looks views up under the activity window's decor view. The
 * two-argument constructor does the lookup; each required view is type-checked, and a missing one
 * fails at bind time. unbind must run only once: it drops the target first, so a second call finds
 * null and throws.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class ChangeRoleActivity_ViewBinding implements Unbinder {
  private ChangeRoleActivity target;

  public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.mTvComit = null;
  }
}
