/*
 * Wires the views of a PileDetailsActivity layout into that activity's fields and later undoes the
 * wiring. The constructor looks up each required view by id under the source view, casts it to the
 * field's widget type and assigns it, throwing if a view is missing or has another type. The back
 * arrow also gets a debounced click listener that calls onViewClicked on the activity. unbind may
 * run only once: it nulls every field and detaches that listener.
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

public class PileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PileDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the back arrow.
   */
  private View view7f080128;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PileDetailsActivity_ViewBinding(PileDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PileDetailsActivity_ViewBinding(final PileDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    // The debouncing listener swallows clicks that arrive before it re-enables itself, so a fast
    // double tap on the back arrow calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvApplysTime = Utils.findRequiredViewAsType(source, R.id.tv_applys_time, "field 'tvApplysTime'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvKucunId = Utils.findRequiredViewAsType(source, R.id.tv_kucun_id, "field 'tvKucunId'", TextView.class);
    target.tvServerId = Utils.findRequiredViewAsType(source, R.id.tv_server_id, "field 'tvServerId'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.thinsRecycle = Utils.findRequiredViewAsType(source, R.id.thins_recycle, "field 'thinsRecycle'", RecyclerView.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.btnQuhuo = Utils.findRequiredViewAsType(source, R.id.btn_quhuo, "field 'btnQuhuo'", Button.class);
    target.tvShenpiName = Utils.findRequiredViewAsType(source, R.id.tv_shenpi_name, "field 'tvShenpiName'", TextView.class);
    target.tvQuhuoTime = Utils.findRequiredViewAsType(source, R.id.tv_quhuo_time, "field 'tvQuhuoTime'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
    target.relBtn = Utils.findRequiredViewAsType(source, R.id.rel_btn, "field 'relBtn'", LinearLayout.class);
    target.tvWarehouseName1 = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name1, "field 'tvWarehouseName1'", TextView.class);
  }

  @Override
  public void unbind() {
    PileDetailsActivity target = this.target;
    // A repeated call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvApplysTime = null;
    target.tvWarehouseName = null;
    target.tvStates = null;
    target.tvKucunId = null;
    target.tvServerId = null;
    target.llView = null;
    target.thinsRecycle = null;
    target.checkGroupSmart = null;
    target.btnQuhuo = null;
    target.tvShenpiName = null;
    target.tvQuhuoTime = null;
    target.tvPickTime = null;
    target.btnNo = null;
    target.relBtn = null;
    target.tvWarehouseName1 = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which could
    // otherwise outlive unbind through the view.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
