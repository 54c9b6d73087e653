/*
 * Shows a list of image addresses as center-cropped thumbnails loaded by Glide, and on a tap opens
 * ImagePreview over the whole list at the tapped index. The adapter owns its list: reset appends
 * to it and clear empties it, so a caller that wants to replace the images calls clear before
 * reset.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galroto.Server.R;
import com.galroto.Server.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看适配器
 */
public class RecyivAdapter extends RecyclerView.Adapter<RecyivAdapter.MyViewHolder> {
    Context mcontext;
    private final List<String> informationBeans;


    public RecyivAdapter(Context mcontext) {
        this.mcontext = mcontext;
        informationBeans = new ArrayList<>();
    }


    /**
     * Because this appends, passing the same list twice shows each image twice; a null argument
     * makes addAll throw NullPointerException.
     */
    public void reset(List<String> imageList) {
        informationBeans.addAll(imageList);
        notifyDataSetChanged();
    }

    public void clear() {
        informationBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tupiansee, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The default picture stands in while the image loads and when the load fails. The
        // rounding comes from GlideRoundTransform, applied after the center crop.
        Glide.with(mcontext).load(informationBeans.get(position))
                .apply(RequestOptions.centerCropTransform().transform(new GlideRoundTransform(5)))
                .placeholder(R.mipmap.picture_default)
                .error(R.mipmap.picture_default)
                .into(holder.tvTupian);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the whole held list keeps setIndex(position) on the tapped thumbnail, as
                // long as the list has not changed since this row was bound.
                ImagePreview
                        .getInstance()
                        .setContext(mcontext)
                        .setIndex(position)
                        .setImageList(informationBeans)
                        .start();
            }
        });

    }


    @Override
    public int getItemCount() {
        return informationBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tupian)
        ImageView tvTupian;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
