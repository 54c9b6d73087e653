package com.galroto.Server.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.RoleListEntity;

import java.util.List;

/**
 * Two-column grid of the roles of the current department; the selected role is drawn green with a
 * tick.
 */
public class ChangeRoleAdapter extends BaseQuickAdapter<RoleListEntity, BaseViewHolder> {
    public ChangeRoleAdapter(List<RoleListEntity> data) {
        super(R.layout.item_change_role, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoleListEntity item) {
        //角色
        String code = item.getCode();
        String name = code;
        if ("Repairer".equals(code)) {
            name = "维修师傅";
        } else if ("Dispatcher".equals(code)) {
            name = "调派人员";
        } else if ("WarehouseKeeper".equals(code)) {
            name = "仓库员";
        } else if ("Auditor".equals(code)) {
            name = "审核员";
        }
        holder.setText(R.id.mTvTitle, name);
        // Both branches set every value, so a recycled cell never keeps the previous state.
        if (item.isIsselect()) {
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#13CD70"));
            holder.setGone(R.id.mTvCheck, false);
        } else {
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#333333"));
            holder.setGone(R.id.mTvCheck, true);
        }
    }
}
