/*
 * Shows a list of TestBean rows, each with a title, an address and a check image that is visible
 * only when the item is selected; LoadMoreModule adds the adapter library's load-more support.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.TestBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> implements
        LoadMoreModule {

    public AddressListAdapter(List<TestBean> data) {
        super(R.layout.item_addresslist_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
        // Both branches set visibility because row views are reused; INVISIBLE keeps the image's
        // space, so the text does not shift between selected and unselected rows.
        if (item.isSelect()){
            helper.getView(R.id.mImgCheck).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mImgCheck).setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.mTvTitle, item.getText());
        helper.setText(R.id.mTvAddres, item.getAddress());
    }
}
