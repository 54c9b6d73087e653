/*
 * Draws each child department as an item_dept_grid cell; the select flag is read on every bind, so
 * the cell shows whatever the data holds when it is bound.
 */
package com.galroto.Server.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.DeptEntity;

import java.util.List;

/**
 * Two-column grid of departments to transfer an order to; the selected one gets the stronger
 * green border and text.
 */
public class DeptGridAdapter extends BaseQuickAdapter<DeptEntity.ChildsDTO, BaseViewHolder> {
    public DeptGridAdapter(List<DeptEntity.ChildsDTO> data) {
        super(R.layout.item_dept_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeptEntity.ChildsDTO item) {
        // Both branches set the border and the colour, so a recycled cell never keeps another
        // department's look.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_green_select);
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#13CD70"));
        } else {
            holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_green);
            // #7013CD70 is #13CD70 with an alpha byte in front, so unselected titles are a fainter
            // form of the selected green.
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#7013CD70"));
        }
        holder.setText(R.id.mTvTitle, item.getDeptName());
    }
}
