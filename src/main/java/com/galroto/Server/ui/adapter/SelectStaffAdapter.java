/*
 * Shows selectable staff entries through BaseQuickAdapter, which calls convert for each row with
 * its StaffOnlineEntity. The row layout comes from the constructor, and LoadMoreModule adds
 * load-more support.
 */
package com.galroto.Server.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.StaffOnlineEntity;

import java.util.List;

public class SelectStaffAdapter extends BaseQuickAdapter<StaffOnlineEntity, BaseViewHolder> implements LoadMoreModule {


    public SelectStaffAdapter(List<StaffOnlineEntity> data) {
        super(R.layout.item_selectstaff_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, StaffOnlineEntity item) {
        // The right icon mirrors the entity's isSelect flag. Both branches set it, so a reused row
        // never keeps the previous item's icon.
        if(item.isSelect()){
            holder.setImageResource(R.id.img_right,R.mipmap.selectstaff_right_icon);
        }else{
            holder.setImageResource(R.id.img_right,R.mipmap.unselectstaff_right_icon);
        }
        ImageView view = holder.getView(R.id.img_head);
        holder.setText(R.id.tv_name,item.getStaffName());
        // The avatar is cropped to a circle, with the default head picture shown while loading and
        // on failure.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(getContext())
                .load(item.getStaffIcon())
                .placeholder(R.mipmap.icon_head_man)
                .error(R.mipmap.icon_head_man)
                .apply(options)
                .into(view);
        // The tag text is the same fixed value for every row, whatever the entity holds.
        holder.setText(R.id.tv_tag,"在线");
    }


}
