/*
 * Connects the widgets of an UpRepairResultsActivity to its fields by finding each ID under a
 * source view and casting it to the declared widget type. It also sends clicks from seven of those
 * widgets to the activity's single onViewClicked handler. Build the binding only after the
 * activity's content view exists, because findRequiredView throws when an ID cannot be found.
 * unbind reverses all of this: it nulls every bound field, removes the click listeners and drops
 * the stored clickable views, and it may run only once per binding.
 */
package com.galroto.Server.ui.activity.auditor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class UpRepairResultsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, and doubles as the flag that tells unbind
     * whether the bindings were already cleared.
     */
    private UpRepairResultsActivity target;

    /**
     * These seven clickable views are kept separately so unbind can still detach their listeners
     * after the activity's own fields have been set to null.
     */
    private View ivTitleBackView;
    private View btnUpdateStockView;
    private View mTvCaliberView;
    private View mTvQualityView;
    private View mTvHaveMechanicalView;
    private View mTvJoinPeoplesView;
    private View mTvComitView;

    public UpRepairResultsActivity_ViewBinding(UpRepairResultsActivity target) {
        // Searches the window's decor view, so any widget in the activity's whole hierarchy can be
        // found, provided setContentView has already run.
        this(target, target.getWindow().getDecorView());
    }

    public UpRepairResultsActivity_ViewBinding(final UpRepairResultsActivity target, View source) {
        this.target = target;

        View view;
        // Finding the view and casting it are done as two steps so the raw view can be stored and
        // given a listener; the description string only feeds the exception message if the ID is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
        target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        ivTitleBackView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed along, which lets one handler serve all seven
                // clickable widgets.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
        target.tvRengongPrice = Utils.findRequiredViewAsType(source, R.id.tv_rengong_price, "field 'tvRengongPrice'", TextView.class);
        target.tvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_other_price, "field 'tvOtherPrice'", TextView.class);
        target.tvPriceRemarke = Utils.findRequiredViewAsType(source, R.id.tv_price_remarke, "field 'tvPriceRemarke'", TextView.class);
        target.tvHejiPrice = Utils.findRequiredViewAsType(source, R.id.tv_heji_price, "field 'tvHejiPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_update_stock, "field 'btnUpdateStock' and method 'onViewClicked'");
        // This view is cast to RelativeLayout, so the layout must declare that type under this ID
        // or castView throws.
        target.btnUpdateStock = Utils.castView(view, R.id.btn_update_stock, "field 'btnUpdateStock'", RelativeLayout.class);
        btnUpdateStockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCaliber, "field 'mTvCaliber' and method 'onViewClicked'");
        target.mTvCaliber = Utils.castView(view, R.id.mTvCaliber, "field 'mTvCaliber'", TextView.class);
        mTvCaliberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvQuality, "field 'mTvQuality' and method 'onViewClicked'");
        target.mTvQuality = Utils.castView(view, R.id.mTvQuality, "field 'mTvQuality'", TextView.class);
        mTvQualityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three checkboxes are bound as fields only and get no click listener here.
        target.mCheckClose = Utils.findRequiredViewAsType(source, R.id.mCheckClose, "field 'mCheckClose'", CheckBox.class);
        target.mCheckStopWater = Utils.findRequiredViewAsType(source, R.id.mCheckStopWater, "field 'mCheckStopWater'", CheckBox.class);
        target.mCheckWater = Utils.findRequiredViewAsType(source, R.id.mCheckWater, "field 'mCheckWater'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.mTvHaveMechanical, "field 'mTvHaveMechanical' and method 'onViewClicked'");
        target.mTvHaveMechanical = Utils.castView(view, R.id.mTvHaveMechanical, "field 'mTvHaveMechanical'", TextView.class);
        mTvHaveMechanicalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Typed as EditText, so the widget with this ID must be an EditText or a subclass of it.
        target.mTvCloseCount = Utils.findRequiredViewAsType(source, R.id.mTvCloseCount, "field 'mTvCloseCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mTvJoinPeoples, "field 'mTvJoinPeoples' and method 'onViewClicked'");
        target.mTvJoinPeoples = Utils.castView(view, R.id.mTvJoinPeoples, "field 'mTvJoinPeoples'", TextView.class);
        mTvJoinPeoplesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWaterCount = Utils.findRequiredViewAsType(source, R.id.mTvWaterCount, "field 'mTvWaterCount'", EditText.class);
        target.mTvWaterRange = Utils.findRequiredViewAsType(source, R.id.mTvWaterRange, "field 'mTvWaterRange'", EditText.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.mTvInfo, "field 'mTvInfo'", EditText.class);
        target.mTVResult = Utils.findRequiredViewAsType(source, R.id.mTVResult, "field 'mTVResult'", EditText.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.mTvRemark, "field 'mTvRemark'", EditText.class);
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
        UpRepairResultsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent before any field is touched.
        this.target = null;

        target.ivTitleBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.recyList = null;
        target.tvRengongPrice = null;
        target.tvOtherPrice = null;
        target.tvPriceRemarke = null;
        target.tvHejiPrice = null;
        target.btnUpdateStock = null;
        target.mTvCaliber = null;
        target.mTvQuality = null;
        target.mCheckClose = null;
        target.mCheckStopWater = null;
        target.mCheckWater = null;
        target.mTvHaveMechanical = null;
        target.mTvCloseCount = null;
        target.mTvJoinPeoples = null;
        target.mTvWaterCount = null;
        target.mTvWaterRange = null;
        target.mTvInfo = null;
        target.mTVResult = null;
        target.mTvRemark = null;
        target.mTvComit = null;

        // Each anonymous listener captures the activity, so removing the listeners stops these
        // views from keeping the activity reachable.
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        btnUpdateStockView.setOnClickListener(null);
        btnUpdateStockView = null;
        mTvCaliberView.setOnClickListener(null);
        mTvCaliberView = null;
        mTvQualityView.setOnClickListener(null);
        mTvQualityView = null;
        mTvHaveMechanicalView.setOnClickListener(null);
        mTvHaveMechanicalView = null;
        mTvJoinPeoplesView.setOnClickListener(null);
        mTvJoinPeoplesView = null;
        mTvComitView.setOnClickListener(null);
        mTvComitView = null;
    }
}
