/*
 * Lists StockBean items as rows where the user picks an amount for each item through an
 * AmountView, and reports the running total to one listener. reset appends beans and clear empties
 * them, each followed by a full redraw. onBindViewHolder fills the row from its bean, seeds the
 * AmountView from the bean's quantity and num, and installs a change handler. That handler writes
 * the amount back into the bean, sums num over all beans and calls the listener without a null
 * check, so setonItemclicked must come before any amount change.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galroto.Server.R;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.util.GlideRoundTransform;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.view.AmountView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品信息
 */
public class StockplanAdapter extends RecyclerView.Adapter<StockplanAdapter.MyViewHolder> {
    Context mcontext;
    /**
     * The beans also carry the selection: each bean's num holds the amount chosen for its row.
     */
    private List<StockBean> dataBeans;
    /**
     * Receives every amount change; it is set through setonItemclicked.
     */
    private onItemclicked onItemclicked;

    public StockplanAdapter(Context context) {
        mcontext = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * Adds to the current rows, so clear must come first to replace them.
     */
    public void reset(List<StockBean> data) {
        dataBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_stock_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        String name = dataBeans.get(position).getName();
        holder.tvTaskName.setText(name);
        String num = dataBeans.get(position).getIdentifier();
        holder.tvBianNum.setText("编号：" + num);
        String modelxing = dataBeans.get(position).getModel();
        // An empty string replaces a model that IsNull.isNull flags, so the label still shows with
        // nothing after it. Specifications follow the same rule.
        if (IsNull.isNull(modelxing)) {
            modelxing = "";
        }
        holder.tvModelXing.setText("型号：" + modelxing);
        String modelUnit = dataBeans.get(position).getSpecifications();
        if (IsNull.isNull(modelUnit)) {
            modelUnit = "";
        }
        holder.tvModelUnit.setText("规格：" + modelUnit);

        IsNull.isNull(dataBeans.get(position).getBrand());
        double taskPrice = dataBeans.get(position).getPrice();
        // Uses Java's double formatting, so a price of 8 reads ¥8.0.
        holder.tvStockPrice.setText("¥" + taskPrice);
        String imgurl = dataBeans.get(position).getImg();
        Glide.with(mcontext)
                .load(imgurl)
                .error(R.mipmap.picture_default)
                .placeholder(R.mipmap.picture_default)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);
        int quantity = dataBeans.get(position).getQuantity();
        holder.tvStockNum.setText("数量：" + quantity);
        // The row's quantity is handed to the amount view as its storage value, and the row's
        // stored num as its count.
        holder.amountview.setGoods_storage(quantity);
        holder.amountview.setCount(dataBeans.get(position).getNum());
        holder.amountview.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Writes into the bean at the position captured when this row was bound, then
                // recomputes the total from scratch instead of adjusting it.
                dataBeans.get(position).setNum(amount);
                int num = 0;
                // Only positive nums count: for rows holding 2, 0 and 3, the total passed on is 5.
                for (StockBean bean : dataBeans) {
                    if (bean.getNum() > 0) {
                        num = num + bean.getNum();
                    }
                }
                // The listener receives the changed bean, its position and the total across all
                // rows.
                onItemclicked.onitemssuccess(dataBeans.get(position), position, num);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    /**
     * Callback for amount changes. totalnum is the sum of positive num values over every bean.
     */
    public interface onItemclicked {
        void onitemssuccess(StockBean taskbean, int position, int totalnum);
    }

    public void setonItemclicked(onItemclicked listener) {
        this.onItemclicked = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;
        @BindView(R.id.tv_bian_num)
        TextView tvBianNum;
        @BindView(R.id.tv_model_xing)
        TextView tvModelXing;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_stock_price)
        TextView tvStockPrice;
        @BindView(R.id.amountview)
        AmountView amountview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
