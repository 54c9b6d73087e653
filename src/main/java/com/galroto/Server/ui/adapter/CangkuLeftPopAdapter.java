/*
 * Binds each WareHouseEntity's name into the mTvTitle view of an item_cangku_pop row; the list
 * passed in is the adapter's data.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.WareHouseEntity;

import java.util.List;

/**
 * Shows warehouse names in the 93dp drop-down popup of the warehouse screens.
 */
public class CangkuLeftPopAdapter extends BaseQuickAdapter<WareHouseEntity, BaseViewHolder> {
    public CangkuLeftPopAdapter(List<WareHouseEntity> data) {
        // The base adapter inflates and recycles the rows from this fixed layout.
        super(R.layout.item_cangku_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WareHouseEntity item) {
        holder.setText(R.id.mTvTitle, item.getName());
    }
}
