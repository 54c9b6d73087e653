/*
 * Connects ThinsActivity's layout to its fields. The constructor finds each required view by id
 * under the source view, casts it to the field's type and stores it on the activity. It also
 * attaches debounced click listeners to the back icon and the quhuo button, and both forward to
 * onViewClicked(View). unbind undoes all of this and may run only once per binding. The layout
 * holding these ids must already be under source, because findRequiredView throws when an id is
 * missing.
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

public class ThinsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private ThinsActivity target;

  /**
   * Holds the back icon so unbind can remove its listener without looking the view up again.
   */
  private View view7f080128;

  private View view7f08007c;

  public ThinsActivity_ViewBinding(ThinsActivity target) {
    // This form searches the window's decor view, so each id may sit anywhere in the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ThinsActivity_ViewBinding(final ThinsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run. A
    // fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // The quhuo button is bound like the back icon. Both clicks go to onViewClicked(View), so the
    // activity must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.btn_quhuo, "field 'btnQuhuo' and method 'onViewClicked'");
    target.btnQuhuo = Utils.castView(view, R.id.btn_quhuo, "field 'btnQuhuo'", Button.class);
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThinsActivity target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException on the
    // listener fields below.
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

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // captured target activity.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
  }
}
