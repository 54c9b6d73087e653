/*
 * Wires the eight view fields of StockPileAdapter.MyViewHolder to the views inside one inflated
 * row, and releases them later. ButterKnife.bind, called from the holder's constructor, finds this
 * class by name and runs the constructor, which looks up each field's view by id in that row.
 * unbind may run at most once after that, and it undoes the lookups.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class StockPileAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private StockPileAdapter.MyViewHolder target;

    @UiThread
    public StockPileAdapter$MyViewHolder_ViewBinding(StockPileAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or if the view is of another class. The
        // quoted field name is used only in that error message.
        target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
        target.tvModelXing = Utils.findRequiredViewAsType(source, R.id.tv_model_xing, "field 'tvModelXing'", TextView.class);
        target.tvModelBrand = Utils.findRequiredViewAsType(source, R.id.tv_model_brand, "field 'tvModelBrand'", TextView.class);
        target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
        target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockPileAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the holder no longer keeps the row's views reachable once
        // bindings are cleared.
        target.ivItemImage = null;
        target.tvTaskName = null;
        target.tvBianNum = null;
        target.tvModelXing = null;
        target.tvModelBrand = null;
        target.tvModelUnit = null;
        target.tvStockNum = null;
        target.tvStockPrice = null;
    }
}
