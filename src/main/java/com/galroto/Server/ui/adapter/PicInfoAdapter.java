/*
 * Renders image records as item_picinfor rows. Each row has a stage icon and label chosen by the
 * record's type, the formatted creation time, the remark, and a nested three-column grid of the
 * record's images. Tapping a grid image opens ImagePreview on that row's image list at the tapped
 * index.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.OrderImgBean;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.IsNull;

import java.util.ArrayList;
import java.util.List;

public class PicInfoAdapter extends BaseQuickAdapter<OrderImgBean, BaseViewHolder> {
    /**
     * Holds the nested adapter of the most recently bound row; each convert call replaces it.
     */
    private ImgAdapter imgAdapter;

    public PicInfoAdapter(List<OrderImgBean> data) {
        super(R.layout.item_picinfor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImgBean bean) {
        int type = bean.getType();
        String remark = bean.getRemark();

        // Types 1, 2 and 3 each load their own icon through Glide and set a matching label. For
        // any other type, neither view is set here.
        switch (type) {
            case 1:
                Glide.with(getContext()).load(R.mipmap.icon_befor).into((ImageView) helper.getView(R.id.iv_order_states));
                helper.setText(R.id.tv_info_states, "抢修前");
                break;
            case 2:
                Glide.with(getContext()).load(R.mipmap.icon_ing).into((ImageView) helper.getView(R.id.iv_order_states));
                helper.setText(R.id.tv_info_states, "抢修中");
                break;
            case 3:
                Glide.with(getContext()).load(R.mipmap.icon_after).into((ImageView) helper.getView(R.id.iv_order_states));
                helper.setText(R.id.tv_info_states, "抢修后");
                break;
            default:


        }
        //日期与时间
        String datefx2 = DateUtils.setTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_item_time, datefx2);
        // A null remark is shown as empty text.
        helper.setText(R.id.tv_item_remark, remark == null ? "" : remark);
        //照片
        RecyclerView mCardImgRecycle = helper.getView(R.id.iv_recycleview);
        // A new GridLayoutManager with 3 columns is set on every bind, replacing the one from the
        // row's previous use.
        mCardImgRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        //设置recycleview 图片的路径
        String img = bean.getImg();
        final List<String> imageList = new ArrayList<>();
        // img holds comma-separated paths; for example, "a.jpg,b.jpg" gives two entries. When
        // IsNull.isNull(img) is true, the list stays empty and the grid shows no images.
        if (!IsNull.isNull(img)) {
            //截断图片路径
            String[] imgArr = img.split(",");
            for (String s : imgArr) {
                imageList.add(s);
            }
        }
        mCardImgRecycle.setAdapter(imgAdapter = new ImgAdapter(imageList));
        // The listener captures this row's imageList, so a tap previews this row's images rather
        // than those behind the shared imgAdapter field.
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(getContext())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 设置需要显示的图片链接
                        .setImageList(imageList)
                        .start();
            }
        });
    }
}
