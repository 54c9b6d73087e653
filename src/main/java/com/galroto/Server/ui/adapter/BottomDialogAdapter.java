/*
 * Puts each TestBean's text into mTvTitle of an item_dialog_layout row, through BaseQuickAdapter
 * with load-more support. This adapter sets no other view and handles no clicks.
 */
package com.galroto.Server.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.TestBean;

import java.util.List;

public class BottomDialogAdapter extends BaseQuickAdapter< TestBean, BaseViewHolder> implements LoadMoreModule {
    public BottomDialogAdapter(List<TestBean> list) {
        super(R.layout.item_dialog_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestBean o) {

     holder.setText(R.id.mTvTitle,o.getText());
    }
}
