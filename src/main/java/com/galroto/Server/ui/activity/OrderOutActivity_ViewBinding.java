/*
 * ButterKnife binding for OrderOutActivity. The constructor looks up each view by id in the given
 * root and assigns it to the matching activity field, and unbind sets those fields back to null.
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

public class OrderOutActivity_ViewBinding implements Unbinder {
  private OrderOutActivity target;

  public OrderOutActivity_ViewBinding(OrderOutActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderOutActivity_ViewBinding(OrderOutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOutActivity target = this.target;
    // A second unbind throws because target is cleared on the first call. Nulling the fields drops
    // the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.mTvComit = null;
    target.et_name = null;
    target.mTvSearch = null;
  }
}
