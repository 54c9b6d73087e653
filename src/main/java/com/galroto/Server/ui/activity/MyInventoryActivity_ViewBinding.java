/*
 * Binds MyInventoryActivity's title bar, empty-list panel, refresh layout, radio tabs, list and
 * return button from a root view into the activity's fields, and wires the back icon and btn_quhuo
 * to the activity's onViewClicked. Each lookup goes by id and throws an exception naming the field
 * if the view is missing or of another type. The two clickable views are kept here so unbind can
 * detach their listeners after it nulls the activity's fields, and a second unbind throws.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyInventoryActivity_ViewBinding implements Unbinder {
  private MyInventoryActivity target;

  private View view7f080128;

  private View view7f08007c;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must already be
   * inflated.
   */
  public MyInventoryActivity_ViewBinding(MyInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInventoryActivity_ViewBinding(final MyInventoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    // Clicks go through a debouncing listener, and both clickable views share one onViewClicked
    // that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.inventoryRecycle = Utils.findRequiredViewAsType(source, R.id.inventory_recycle, "field 'inventoryRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.radioOne = Utils.findRequiredViewAsType(source, R.id.radio_one, "field 'radioOne'", RadioButton.class);
    target.radioTwo = Utils.findRequiredViewAsType(source, R.id.radio_two, "field 'radioTwo'", RadioButton.class);
    target.radioThree = Utils.findRequiredViewAsType(source, R.id.radio_three, "field 'radioThree'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.relView = Utils.findRequiredViewAsType(source, R.id.rel_view, "field 'relView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_quhuo, "field 'btnQuhuo' and method 'onViewClicked'");
    target.btnQuhuo = Utils.castView(view, R.id.btn_quhuo, "field 'btnQuhuo'", Button.class);
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relBtn = Utils.findRequiredViewAsType(source, R.id.rel_btn, "field 'relBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyInventoryActivity target = this.target;
    // Because target is cleared right after this check, a repeat call hits the guard and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.inventoryRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.radioOne = null;
    target.radioTwo = null;
    target.radioThree = null;
    target.radioGroup = null;
    target.relView = null;
    target.btnQuhuo = null;
    target.relBtn = null;

    // The listeners are removed through the views saved here, because the activity's fields were
    // already nulled above.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
  }
}
