/*
 * Connects VersionActivity's layout to its fields by looking up each required id under the source
 * view and storing the typed view on the activity. Only the back icon gets a click listener, and
 * unbind later clears every field and that listener exactly once.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class VersionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null check in unbind depends on this.
   */
  private VersionActivity target;

  /**
   * Holds the back icon so unbind can detach the listener it was given.
   */
  private View view7f080128;

  public VersionActivity_ViewBinding(VersionActivity target) {
    // Passing the decor view searches the whole window, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so v is dropped. Any further clickable view wired this
        // way could not be told apart from the back icon.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivView1 = Utils.findRequiredViewAsType(source, R.id.iv_view1, "field 'ivView1'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvGongzhonghao = Utils.findRequiredViewAsType(source, R.id.tv_gongzhonghao, "field 'tvGongzhonghao'", TextView.class);
    // view1, view2 and view3 are fetched with no cast. Any View subclass in the layout is accepted
    // for them, while the other fields throw if the view has the wrong type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.llFuwuxiuyi = Utils.findRequiredViewAsType(source, R.id.ll_fuwuxiuyi, "field 'llFuwuxiuyi'", RelativeLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.llYisi = Utils.findRequiredViewAsType(source, R.id.ll_yisi, "field 'llYisi'", RelativeLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvView5 = Utils.findRequiredViewAsType(source, R.id.tv_view5, "field 'tvView5'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // Stops a repeated unbind before it reaches the already-cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivView1 = null;
    target.tvVersion = null;
    target.tvGongzhonghao = null;
    target.view1 = null;
    target.llFuwuxiuyi = null;
    target.view2 = null;
    target.llYisi = null;
    target.view3 = null;
    target.tvView5 = null;

    // Without this step the anonymous listener would keep the back icon pointing at the unbound
    // activity.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
