/*
 * Connects ApplyPartsActivity's @BindView fields to the views of its layout by id, and routes
 * clicks on five of those views to onViewClicked when ButterKnife.bind runs in onCreate. Views
 * that carry a click handler are also kept in private fields, so unbind can detach their
 * listeners. Construction must come after the layout is set, and unbind may run only once.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class ApplyPartsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ApplyPartsActivity target;

  /**
   * Views with click listeners, held only so unbind can detach them.
   */
  private View ivTitleBackView;

  private View tvCangkuNameView;

  private View relMyinventoryView;

  private View relSelectView;

  private View btnApplysView;

  /**
   * Uses the window's decor view as the root, so the whole window is searched.
   */
  public ApplyPartsActivity_ViewBinding(ApplyPartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyPartsActivity_ViewBinding(final ApplyPartsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly and passes the
    // clicked view to the shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Gets a click binding here although onViewClicked does nothing for this id; InventoryCall
    // later sets its own listener on the same view, which replaces this one.
    view = Utils.findRequiredView(source, R.id.tv_cangku_name, "field 'tvCangkuName' and method 'onViewClicked'");
    target.tvCangkuName = Utils.castView(view, R.id.tv_cangku_name, "field 'tvCangkuName'", TextView.class);
    tvCangkuNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_myinventory, "field 'relMyinventory' and method 'onViewClicked'");
    target.relMyinventory = Utils.castView(view, R.id.rel_myinventory, "field 'relMyinventory'", RelativeLayout.class);
    relMyinventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstRecycle = Utils.findRequiredViewAsType(source, R.id.first_recycle, "field 'firstRecycle'", RecyclerView.class);
    target.applysRecylist = Utils.findRequiredViewAsType(source, R.id.applys_recylist, "field 'applysRecylist'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_select, "field 'relSelect' and method 'onViewClicked'");
    target.relSelect = Utils.castView(view, R.id.rel_select, "field 'relSelect'", RelativeLayout.class);
    relSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_applys, "field 'btnApplys' and method 'onViewClicked'");
    target.btnApplys = Utils.castView(view, R.id.btn_applys, "field 'btnApplys'", Button.class);
    btnApplysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearsh = Utils.findRequiredViewAsType(source, R.id.edit_searsh, "field 'editSearsh'", EditText.class);
    target.tvSearsh = Utils.findRequiredViewAsType(source, R.id.tv_searsh, "field 'tvSearsh'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.relBtn = Utils.findRequiredViewAsType(source, R.id.rel_btn, "field 'relBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplyPartsActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvCangkuName = null;
    target.relMyinventory = null;
    target.firstRecycle = null;
    target.applysRecylist = null;
    target.tvNumber = null;
    target.relSelect = null;
    target.btnApplys = null;
    target.editSearsh = null;
    target.tvSearsh = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.relBtn = null;

    // Removes the listeners so these views no longer point back to the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvCangkuNameView.setOnClickListener(null);
    tvCangkuNameView = null;
    relMyinventoryView.setOnClickListener(null);
    relMyinventoryView = null;
    relSelectView.setOnClickListener(null);
    relSelectView = null;
    btnApplysView.setOnClickListener(null);
    btnApplysView = null;
  }
}
