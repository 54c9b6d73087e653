/*
 * Lists the child entries of a repair content entity through BaseQuickAdapter, one row per entry,
 * with its name as the only bound text. RepairContentAdapter uses the same row layout for the
 * parent entities.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.RePiarContentEntity;

import java.util.List;

public class RePairContentChildAdapter extends BaseQuickAdapter<RePiarContentEntity.ChildsDTO, BaseViewHolder> implements LoadMoreModule {

    public RePairContentChildAdapter(List<RePiarContentEntity.ChildsDTO> data) {
        super(R.layout.item_dialog_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RePiarContentEntity.ChildsDTO data) {


        holder.setText(R.id.mTvTitle,data.getName());


    }
}
