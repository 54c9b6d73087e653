/*
 * Binds each URL string to the item_img layout. BaseQuickAdapter inflates the row and calls
 * convert for each position, which has Glide load the URL into iv_img, centre-cropped.
 */
package com.galroto.Server.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;

import java.util.List;

/**
 * Shows image URLs as cells of a three-column grid; the caller opens the preview on item clicks.
 */
public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgAdapter(List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // The same default picture shows while loading and when loading fails, so a recycled cell
        // shows the default rather than the previous image until the new one arrives.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .placeholder(R.mipmap.picture_default)
                .error(R.mipmap.picture_default)
                .into(imageView);
    }
}
