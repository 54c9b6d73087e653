/*
 * Binds each staff member's name and one of two check icons to an item_join_user row; the
 * selection is read from the item at bind time, so a change to isSelect shows only once that row
 * is bound again.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.JoinUserListEntity;

import java.util.List;

/**
 * Multi-select rows of the staff who can join a repair; the check icon follows item.isSelect.
 */
public class JoinUserAdapter extends BaseQuickAdapter<JoinUserListEntity, BaseViewHolder> {
    public JoinUserAdapter(List<JoinUserListEntity> data) {
        super(R.layout.item_join_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinUserListEntity item) {
        holder.setText(R.id.mTvTitle, item.getStaffName());
        // Both branches set the icon, so a recycled row never keeps the previous row's check.
        if (item.isSelect()) {
            holder.setImageResource(R.id.img_right, R.mipmap.selectstaff_right_icon);
        } else {
            holder.setImageResource(R.id.img_right, R.mipmap.unselectstaff_right_icon);
        }
    }
}
