/*
 * Shows department entries as title rows through BaseQuickAdapter, with each entry's department
 * name as the title.
 */
package com.galroto.Server.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.LoginBean;

import java.util.List;

public class PopPartmentAdapter extends BaseQuickAdapter<LoginBean.DeptsDTO, BaseViewHolder> implements LoadMoreModule {
    public PopPartmentAdapter(List<LoginBean.DeptsDTO> data) {
        super(R.layout.item_poppartment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoginBean.DeptsDTO item) {
        // Both branches set a color, so a recycled row never keeps the green of an earlier
        // selected entry; unselected entries are white.
        if (item.isSelect()){
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#13CD70"));
        }else {
            holder.setTextColor(R.id.mTvTitle, Color.parseColor("#ffffff"));
        }
        holder.setText(R.id.mTvTitle, item.getDeptName());
    }
}
