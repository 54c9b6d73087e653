/*
 * Wires RetrunDetailsActivity's fields to views in its layout, hooks the back arrow to the
 * activity's click handler, and undoes both on unbind. The one-argument constructor uses the
 * window's decor view as the search root and delegates to the two-argument one, which looks up
 * every id and casts it to the field's type. The back arrow view is kept in view7f080128 so unbind
 * can detach its listener, and unbind may run only once per binding.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RetrunDetailsActivity_ViewBinding implements Unbinder {
  private RetrunDetailsActivity target;

  private View view7f080128;

  /**
   * Call this only after the activity's content view is set; otherwise the decor view holds none
   * of the required ids and the first lookup throws.
   */
  public RetrunDetailsActivity_ViewBinding(RetrunDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrunDetailsActivity_ViewBinding(final RetrunDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout, so
    // it names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvApplysTime = Utils.findRequiredViewAsType(source, R.id.tv_applys_time, "field 'tvApplysTime'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvKucunId = Utils.findRequiredViewAsType(source, R.id.tv_kucun_id, "field 'tvKucunId'", TextView.class);
    target.tvServerId = Utils.findRequiredViewAsType(source, R.id.tv_server_id, "field 'tvServerId'", TextView.class);
    target.tvShenpiName = Utils.findRequiredViewAsType(source, R.id.tv_shenpi_name, "field 'tvShenpiName'", TextView.class);
    target.tvQuhuoTime = Utils.findRequiredViewAsType(source, R.id.tv_quhuo_time, "field 'tvQuhuoTime'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.thinsRecycle = Utils.findRequiredViewAsType(source, R.id.thins_recycle, "field 'thinsRecycle'", RecyclerView.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.btnQuhuo = Utils.findRequiredViewAsType(source, R.id.btn_quhuo, "field 'btnQuhuo'", Button.class);
  }

  @Override
  public void unbind() {
    RetrunDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvApplysTime = null;
    target.tvPickTime = null;
    target.tvWarehouseName = null;
    target.tvStates = null;
    target.tvKucunId = null;
    target.tvServerId = null;
    target.tvShenpiName = null;
    target.tvQuhuoTime = null;
    target.llView = null;
    target.thinsRecycle = null;
    target.checkGroupSmart = null;
    target.btnQuhuo = null;

    // Clearing the listener releases the anonymous class that captured target, so the view no
    // longer keeps the activity reachable.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
