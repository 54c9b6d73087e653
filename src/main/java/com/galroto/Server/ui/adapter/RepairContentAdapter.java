/*
 * Lists repair content entities through BaseQuickAdapter, one row per entity, with its name as the
 * only bound text. RePairContentChildAdapter uses the same row layout for an entity's child
 * entries.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.RePiarContentEntity;

import java.util.List;

public class RepairContentAdapter extends BaseQuickAdapter<RePiarContentEntity, BaseViewHolder> implements LoadMoreModule {

    public RepairContentAdapter(List<RePiarContentEntity> data) {
        super(R.layout.item_dialog_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RePiarContentEntity data) {


        holder.setText(R.id.mTvTitle,data.getName());


    }
}
