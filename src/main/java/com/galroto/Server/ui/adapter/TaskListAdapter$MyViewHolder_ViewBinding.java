/*
 * Connects the four views of TaskListAdapter.MyViewHolder, including the nested RecyclerView for a
 * row's entries, to one inflated row, and nulls them again in unbind. ButterKnife.bind in the
 * holder constructor calls this constructor, and unbind may run only once.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class TaskListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TaskListAdapter.MyViewHolder target;

    @UiThread
    public TaskListAdapter$MyViewHolder_ViewBinding(TaskListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvZuheName = Utils.findRequiredViewAsType(source, R.id.tv_zuhe_name, "field 'tvZuheName'", TextView.class);
        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
        // The select area is looked up as a RelativeLayout, so the row layout must use that class
        // under this id or the lookup throws.
        target.relAllSelect = Utils.findRequiredViewAsType(source, R.id.rel_all_select, "field 'relAllSelect'", RelativeLayout.class);
        target.secondRecycle = Utils.findRequiredViewAsType(source, R.id.second_recycle, "field 'secondRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListAdapter.MyViewHolder target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvZuheName = null;
        target.tvSee = null;
        target.relAllSelect = null;
        target.secondRecycle = null;
    }
}
