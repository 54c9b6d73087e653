/*
 * Shows picked LocalMedia pictures and edits the held list in place. The item count and view types
 * are computed from the list size and selectMax on every call, so the add cell comes and goes with
 * the list. Taps go to the two listeners that the caller sets.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galroto.Server.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid for picked images: one cell per picture with a delete mark, followed by an "add"
 * cell while fewer than selectMax pictures are shown. setList keeps the caller's list itself, so
 * a deletion here also shortens the caller's selection.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both types inflate the same item_grid_image layout; the type only decides how
     * onBindViewHolder fills the cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    Context mcontext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Read on every getItemCount, so setSelectMax takes effect at the next refresh.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Does not redraw by itself; a notify call is needed before the new list shows.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Empties the list held here, which after setList is the caller's own list.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setonAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four cells, the fourth being the add cell; nine
        // pictures give nine cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell just past the last picture can be the add cell; when the list is full, no
        // position reaches list.size(), so every cell is a picture.
        if (position == list.size()) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setonAddPicClickListener must have been called before the add cell is
                    // tapped.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position, because earlier deletions shift the cells.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index < list.size()) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds from the removed index onward so later cells take their new
                        // positions; with five pictures and index 1 removed, positions 1 to 4 are
                        // refreshed, the last being the add cell.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            // The compressed file is what gets uploaded, so it is shown when there is one.
            String path;
            if (media.isCompressed() && media.getCompressPath() != null && !media.getCompressPath().equals("")) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Content URIs are parsed into a Uri, and any other path is loaded as a file path
            // string; a load that fails shows picture_default.
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                    .apply(new RequestOptions().centerCrop())
                    .placeholder(R.mipmap.picture_default)
                    .error(R.mipmap.picture_default)
                    .into(holder.mImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current position rather than the bind-time one;
                    // setOnItemClickListener must have been called first.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fiv)
        ImageView mImg;
        @BindView(R.id.iv_del)
        ImageView mIvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
