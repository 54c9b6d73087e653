/*
 * Shows MineBean entries as item_mine rows, each with an icon and a name, and forwards a tapped
 * row's bean, position and view to a listener. reset appends entries and refreshes, and clear
 * empties the list. The click handler is attached in onBindViewHolder.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galroto.Server.R;
import com.galroto.Server.bean.MineBean;

import java.util.ArrayList;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MyViewHolder> {
   Context mcontext;
    private onItemclicked onItemclicked;
    private final ArrayList<MineBean> dataBeans;
    private int id;

    public MineAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }

    /**
     * Appends to the current entries; calling it twice without clear duplicates them.
     */
    public void reset(ArrayList<MineBean> value) {
        dataBeans.addAll(value);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_mine, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvMineSetting.setText(dataBeans.get(position).getIconname());
        // The ordericon value is handed to Glide as an Integer, which Glide treats as a drawable
        // resource id.
        Glide.with(mcontext).load(Integer.valueOf(dataBeans.get(position).getOrdericon()))
                .into(holder.ivIcon);

        // setonItemclicked must be called before a row is tapped, as the handler calls the
        // listener without a null check. The bean is read from the list at click time, using the
        // position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclicked.onitemssuccess(dataBeans.get(position), position, v);
            }
        });
    }

    public interface onItemclicked {
        void onitemssuccess(MineBean data, int position, View v);
    }

    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }


    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mine_setting)
        TextView tvMineSetting;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
