/*
 * ButterKnife binding for PictureInfoActivity. The constructor finds each required view under the
 * source view, writes it into the activity's fields, and gives the back icon and the submit text
 * debounced click listeners that both call onViewClicked. unbind undoes all of this by clearing
 * the fields, detaching the listeners and dropping the target. A second unbind throws, because
 * target is already null.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class PictureInfoActivity_ViewBinding implements Unbinder {
  private PictureInfoActivity target;

  private View ivTitleBackView;

  private View mTvComitView;

  public PictureInfoActivity_ViewBinding(PictureInfoActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PictureInfoActivity_ViewBinding(final PictureInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    // Kept so unbind can detach the listener later.
    ivTitleBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.picinfoRecycle = Utils.findRequiredViewAsType(source, R.id.picinfo_recycle, "field 'picinfoRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvComit, "field 'mTvComit' and method 'onViewClicked'");
    target.mTvComit = Utils.castView(view, R.id.mTvComit, "field 'mTvComit'", TextView.class);
    mTvComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureInfoActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.picinfoRecycle = null;
    target.mTvComit = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    mTvComitView.setOnClickListener(null);
    mTvComitView = null;
  }
}
