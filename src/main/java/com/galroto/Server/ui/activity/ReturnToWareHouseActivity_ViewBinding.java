/*
 * Connects ReturnToWareHouseActivity's fields to views in its layout and routes clicks on the back
 * arrow and the apply button to onViewClicked. The clicked view is passed along so its id selects
 * the branch. The one-argument constructor searches the window's decor view, and the two-argument
 * one performs every lookup and cast. Both clickable views are kept in fields so unbind can detach
 * their listeners after it nulls the activity's view fields.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReturnToWareHouseActivity_ViewBinding implements Unbinder {
  private ReturnToWareHouseActivity target;

  private View view7f080128;

  private View view7f080072;

  /**
   * The content view must be set first, because every lookup is required and fails when its id is
   * missing from the decor view.
   */
  public ReturnToWareHouseActivity_ViewBinding(ReturnToWareHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnToWareHouseActivity_ViewBinding(final ReturnToWareHouseActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, quoting its description string, if the id is missing, and castView throws
    // if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    // Debouncing drops rapid repeated taps, and passing p0 lets onViewClicked tell this view from
    // the apply button by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvCangkuName = Utils.findRequiredViewAsType(source, R.id.tv_cangku_name, "field 'tvCangkuName'", TextView.class);
    target.relView1 = Utils.findRequiredViewAsType(source, R.id.rel_view1, "field 'relView1'", RelativeLayout.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.relView = Utils.findRequiredViewAsType(source, R.id.rel_view, "field 'relView'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.checkSelect = Utils.findRequiredViewAsType(source, R.id.check_select, "field 'checkSelect'", CheckBox.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.relSelect = Utils.findRequiredViewAsType(source, R.id.rel_select, "field 'relSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_applys, "field 'btnApplys' and method 'onViewClicked'");
    target.btnApplys = Utils.castView(view, R.id.btn_applys, "field 'btnApplys'", Button.class);
    view7f080072 = view;
    // Uses the same handler as the back arrow, so the debounce also keeps a quick double tap from
    // submitting the return request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relBtn = Utils.findRequiredViewAsType(source, R.id.rel_btn, "field 'relBtn'", RelativeLayout.class);
    target.returnRecycle = Utils.findRequiredViewAsType(source, R.id.return_recycle, "field 'returnRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnToWareHouseActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvCangkuName = null;
    target.relView1 = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.relView = null;
    target.checkGroupSmart = null;
    target.checkSelect = null;
    target.ivSelect = null;
    target.tvNumber = null;
    target.relSelect = null;
    target.btnApplys = null;
    target.relBtn = null;
    target.returnRecycle = null;

    // Both listeners capture the activity, so removing them breaks the link from these views back
    // to it.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
  }
}
