/*
 * ButterKnife binding for OrderPicUpdateActivity. The constructor fills the six bound fields from
 * the given root view, and unbind clears them. mRlStatus and mTvStatus are not set here.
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

public class OrderPicUpdateActivity_ViewBinding implements Unbinder {
  private OrderPicUpdateActivity target;

  public OrderPicUpdateActivity_ViewBinding(OrderPicUpdateActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPicUpdateActivity_ViewBinding(OrderPicUpdateActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.iv_recycleview = Utils.findRequiredViewAsType(source, R.id.iv_recycleview, "field 'iv_recycleview'", RecyclerView.class);
    target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.mEtRemark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderPicUpdateActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.iv_recycleview = null;
    target.mTvComit = null;
    target.mEtRemark = null;
  }
}
