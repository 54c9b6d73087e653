/*
 * Binds each child department's deptName into mTvTitle of an item_dialog_layout row. The
 * department's select flag is not read here, so the rows look the same whether or not a department
 * is selected.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.DeptEntity;

import java.util.List;

/**
 * Shares the bottom-dialog row layout and shows only each department's name.
 */
public class DeptListAdapter extends BaseQuickAdapter<DeptEntity.ChildsDTO, BaseViewHolder> {
    public DeptListAdapter(List<DeptEntity.ChildsDTO> data) {
        super(R.layout.item_dialog_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeptEntity.ChildsDTO item) {
        holder.setText(R.id.mTvTitle, item.getDeptName());
    }
}
