/*
 * Connects SettingActivity's view fields to views found under a root view and sends clicks on the
 * back arrow and the logout button to onViewClicked. unbind reverses this exactly once.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivTitleBackView;

  private View relLoginoutView;

  /**
   * Uses the window's decor view as the root, so every id must be present in the activity's
   * content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error reported if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    // Kept so unbind can detach the click listener from the same view.
    ivTitleBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.relSetting = Utils.findRequiredViewAsType(source, R.id.rel_setting, "field 'relSetting'", RelativeLayout.class);
    target.rel_checkversion = Utils.findRequiredViewAsType(source, R.id.rel_checkversion, "field 'rel_checkversion'", RelativeLayout.class);
    target.version_num = Utils.findRequiredViewAsType(source, R.id.iv_version_num, "field 'version_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_loginout, "field 'relLoginout' and method 'onViewClicked'");
    target.relLoginout = Utils.castView(view, R.id.rel_loginout, "field 'relLoginout'", Button.class);
    relLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.relSetting = null;
    target.rel_checkversion = null;
    target.version_num = null;
    target.relLoginout = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it after unbinding.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    relLoginoutView.setOnClickListener(null);
    relLoginoutView = null;
  }
}
