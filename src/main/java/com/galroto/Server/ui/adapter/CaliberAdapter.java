/*
 * Lists CaliberEntity items in the same item_dialog_layout row that BottomDialogAdapter uses,
 * putting each entity's name into mTvTitle. It supports load-more through LoadMoreModule.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.CaliberEntity;

import java.util.List;

public class CaliberAdapter extends BaseQuickAdapter<CaliberEntity, BaseViewHolder>  implements LoadMoreModule {
    public CaliberAdapter(List<CaliberEntity> list) {
        super(R.layout.item_dialog_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaliberEntity o) {

     holder.setText(R.id.mTvTitle,o.getName());
    }
}
