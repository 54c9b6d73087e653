/*
 * Binds the eleven views of an order row to the fields of an ItemServerOrder holder by ID and
 * declared type. unbind sets them all back to null and refuses to run a second time. No click
 * listeners are attached here; the adapter wires clicks itself each time it binds a row.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class AdminHomeListAdapter$ItemServerOrder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and used as the marker that the bindings are still live.
     */
    private AdminHomeListAdapter.ItemServerOrder target;

    public AdminHomeListAdapter$ItemServerOrder_ViewBinding(AdminHomeListAdapter.ItemServerOrder target,
            View source) {
        this.target = target;

        // Any ID missing from the row layout makes this lookup throw, so the holder cannot be
        // built from a layout that lacks one of these views.
        target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
        // The field name and the ID differ here: tvOrderType reads tv_adminorder_type, so the
        // layout must keep that ID.
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_adminorder_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
        target.tvPaidantime = Utils.findRequiredViewAsType(source, R.id.tv_paidantime, "field 'tvPaidantime'", TextView.class);
        target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.mTvGrant = Utils.findRequiredViewAsType(source, R.id.mTvGrant, "field 'mTvGrant'", TextView.class);
        target.tv_doortime = Utils.findRequiredViewAsType(source, R.id.tv_doortime, "field 'tv_doortime'", TextView.class);
        target.tv_address_left = Utils.findRequiredViewAsType(source, R.id.tv_address_left, "field 'tv_address_left'", TextView.class);
        target.mLLdoorTime = Utils.findRequiredViewAsType(source, R.id.mLLdoorTime, "field 'mLLdoorTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdminHomeListAdapter.ItemServerOrder target = this.target;
        // Calling unbind a second time throws IllegalStateException rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOrderType = null;
        target.tvOrderType = null;
        target.tvOrderStates = null;
        target.tvPaidantime = null;
        target.tvServerName = null;
        target.tvOrderId = null;
        target.tvAddress = null;
        target.mTvGrant = null;
        target.tv_doortime = null;
        target.tv_address_left = null;
        target.mLLdoorTime = null;
    }
}
