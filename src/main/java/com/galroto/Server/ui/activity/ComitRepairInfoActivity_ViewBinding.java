/*
 * Binds the three title-bar views of ComitRepairInfoActivity by id and clears them on unbind; its
 * other views are looked up with findViewById in initView. The one-argument constructor searches
 * under the window's decor view. A missing or wrongly typed view fails at bind time, and a second
 * unbind throws because the first one drops the target.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class ComitRepairInfoActivity_ViewBinding implements Unbinder {
  private ComitRepairInfoActivity target;

  public ComitRepairInfoActivity_ViewBinding(ComitRepairInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComitRepairInfoActivity_ViewBinding(ComitRepairInfoActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ComitRepairInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
