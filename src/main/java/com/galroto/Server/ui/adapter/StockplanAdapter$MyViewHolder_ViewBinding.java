/*
 * Connects the eight view fields of StockplanAdapter.MyViewHolder, including its AmountView, to
 * the views in one row, and releases them in unbind. The holder's ButterKnife.bind call reaches
 * this constructor. unbind clears the stored holder first and then nulls each field, so the holder
 * stops referring to the row's views.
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
import com.galroto.Server.util.view.AmountView;

public class StockplanAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind; a null here means the bindings were already
     * cleared.
     */
    private StockplanAdapter.MyViewHolder target;

    @UiThread
    public StockplanAdapter$MyViewHolder_ViewBinding(StockplanAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
        target.tvBianNum = Utils.findRequiredViewAsType(source, R.id.tv_bian_num, "field 'tvBianNum'", TextView.class);
        target.tvModelXing = Utils.findRequiredViewAsType(source, R.id.tv_model_xing, "field 'tvModelXing'", TextView.class);
        target.tvModelUnit = Utils.findRequiredViewAsType(source, R.id.tv_model_unit, "field 'tvModelUnit'", TextView.class);
        target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
        // The AmountView is looked up by its own class, so the row layout must place a view of
        // that type under this id or construction throws.
        target.amountview = Utils.findRequiredViewAsType(source, R.id.amountview, "field 'amountview'", AmountView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockplanAdapter.MyViewHolder target = this.target;
        // A second unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemImage = null;
        target.tvTaskName = null;
        target.tvStockNum = null;
        target.tvBianNum = null;
        target.tvModelXing = null;
        target.tvModelUnit = null;
        target.tvStockPrice = null;
        target.amountview = null;
    }
}
