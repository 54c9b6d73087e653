/*
 * Lists the line items of an OrderDetailsBean in a RecyclerView using the item_list row. Each row
 * shows the name, unit price, quantity, amount and a rounded image. reset appends items and
 * refreshes, and clear empties the list. RecyclerView drives onCreateViewHolder and
 * onBindViewHolder, and the holder's views are bound by ButterKnife when the holder is created.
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
import com.bumptech.glide.request.RequestOptions;
import com.galroto.Server.R;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {
   Context mcontext;
    private onItemclicked onItemclicked;
    private List<OrderDetailsBean.ListBean> dataBeans;

    public ListAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }

    /**
     * Adds the given items after the existing ones; to replace the list, call clear first.
     */
    public void reset(List<OrderDetailsBean.ListBean> value) {
        dataBeans.addAll(value);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //名称
        String StockName = dataBeans.get(position).getStockName();
        holder.tvTaskName.setText(StockName);
        // Unit price and amount are doubles concatenated as they are, so 8 shows as ¥8.0 and 8.25
        // as ¥8.25.
        double danjia = dataBeans.get(position).getPrice();
        holder.tvModelNum.setText("单价：¥" + danjia);
        //数量
        int NUM = dataBeans.get(position).getStockNum();
        holder.tvBianNum.setText("数量：" + NUM);
        //金额
        double PRICE = dataBeans.get(position).getAmount();
        // The amount goes into tvStockNum, which is the view with id tv_stock_price.
        holder.tvStockNum.setText("¥" + PRICE);
        //图片
        String iamge = dataBeans.get(position).getImg();
        // Same Glide pipeline as the stock list: the default picture as placeholder and on error,
        // a center crop, then GlideRoundTransform(5).
        Glide.with(mcontext).load(iamge)
                .error(R.mipmap.picture_default)
                .placeholder(R.mipmap.picture_default)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public interface onItemclicked {
        /**
         * Callback shape for a row action: the item, an int type code and the item's position.
         */
        void onitemssuccess(OrderDetailsBean.ListBean data, int type, int posittion);
    }

    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_model_num)
        TextView tvModelNum;
        @BindView(R.id.tv_bian_num)
        TextView tvBianNum;
        @BindView(R.id.tv_stock_price)
        TextView tvStockNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
