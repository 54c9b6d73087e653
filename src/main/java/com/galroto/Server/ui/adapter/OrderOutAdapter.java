/*
 * Binds organisation order entries to item_orderout_layout rows through BaseQuickAdapter, with
 * load-more support from LoadMoreModule. Each row's border, icon and title colour depend on two
 * things: whether the entry's id is even or odd, and whether the entry is selected.
 */
package com.galroto.Server.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.requestapi.OrganizeApi;

import java.util.List;

public class OrderOutAdapter extends BaseQuickAdapter<OrganizeApi.OrderListBean, BaseViewHolder> implements LoadMoreModule {

    public OrderOutAdapter(List<OrganizeApi.OrderListBean> data) {
        super(R.layout.item_orderout_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrganizeApi.OrderListBean bean) {
        // The id string must parse as an int, otherwise Integer.parseInt throws
        // NumberFormatException. Even ids get the orange drawables and icon _2, and odd ids get
        // the green set. For example, id "7" is odd, so a selected entry gets
        // border_orderout_green_select and #13CD70.
        if (Integer.parseInt(bean.getId()) % 2 == 0) {
            if (bean.isIsselect()) {
                holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_orange_select);
                holder.setImageResource(R.id.mImgIcon, R.mipmap.item_orderout_icon_un_2);
                holder.setTextColor(R.id.mTvTitle, Color.parseColor("#FF6017"));
            } else {
                holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_orange);
                holder.setImageResource(R.id.mImgIcon, R.mipmap.item_orderout_icon_un_2);
                // Unselected titles use the same colour with a 0x70 alpha prefix, so they draw
                // partly transparent.
                holder.setTextColor(R.id.mTvTitle, Color.parseColor("#70FF6017"));
            }
        } else {
            if (bean.isIsselect()) {
                holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_green_select);
                holder.setImageResource(R.id.mImgIcon, R.mipmap.item_orderout_icon_un_1);
                holder.setTextColor(R.id.mTvTitle, Color.parseColor("#13CD70"));
            } else {
                holder.setBackgroundResource(R.id.mLLBorder, R.drawable.border_orderout_green);
                holder.setImageResource(R.id.mImgIcon, R.mipmap.item_orderout_icon_un_1);
                holder.setTextColor(R.id.mTvTitle, Color.parseColor("#7013CD70"));
            }
        }
        holder.setText(R.id.mTvTitle, bean.getName());
    }
}
