/*
 * Shows a list of StockBean items as read-only rows with an image, name, identifier, model,
 * specification, brand, quantity and price. A caller fills the adapter with reset and empties it
 * with clear, and both notify the RecyclerView so it redraws every row. onCreateViewHolder
 * inflates a row whose holder binds its views through ButterKnife. onBindViewHolder copies the
 * bean at that row's position into those views and starts an image load.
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

import java.util.ArrayList;
import java.util.List;

public class StockPileAdapter extends RecyclerView.Adapter<StockPileAdapter.MyViewHolder> {

    Context mcontext;
    /**
     * Holds the rows in display order. getItemCount and onBindViewHolder both read this list, so
     * it is the only row state.
     */
    private final List<StockBean> dataBeans;

    public StockPileAdapter(Context context) {
        mcontext = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: calling reset twice with two items each gives four rows, so a
     * caller that wants a fresh list calls clear first.
     */
    public void reset(List<StockBean> datas) {
        dataBeans.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StockPileAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_piledetails, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockPileAdapter.MyViewHolder holder, final int position) {
        StockBean stockBean = dataBeans.get(position);
        String name = stockBean.getName();
        holder.tvTaskName.setText(name);
        String num = stockBean.getIdentifier();
        holder.tvBianNum.setText("编号：" + num);
        String modelxing = dataBeans.get(position).getModel();
        // When IsNull.isNull flags the model, an empty string is used so the label shows with
        // nothing after it. Specification and brand below follow the same rule.
        if (IsNull.isNull(modelxing)) {
            modelxing = "";
        }
        holder.tvModelXing.setText("型号：" + modelxing);
        String modelUnit = dataBeans.get(position).getSpecifications();
        if (IsNull.isNull(modelUnit)) {
            modelUnit = "";
        }
        holder.tvModelUnit.setText("规格：" + modelUnit);

        String modelBrand = dataBeans.get(position).getBrand();
        if (IsNull.isNull(modelBrand)) {
            modelBrand = "";
        }
        holder.tvModelBrand.setText("品牌：" + modelBrand);

        int taskNum = stockBean.getQuantity();
        holder.tvStockNum.setText("数量：" + taskNum);
        final double taskPrice = stockBean.getPrice();
        // The double is appended with Java's default formatting, so 12.5 shows as ¥12.5 and 12
        // shows as ¥12.0.
        holder.tvStockPrice.setText("¥" + taskPrice);

        String imgurl = stockBean.getImg();
        // The default picture appears while loading and again if the load fails. The request asks
        // for center-crop plus a GlideRoundTransform.
        Glide.with(mcontext)
                .load(imgurl)
                .error(R.mipmap.picture_default)
                .placeholder(R.mipmap.picture_default)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_bian_num)
        TextView tvBianNum;
        @BindView(R.id.tv_model_xing)
        TextView tvModelXing;
        @BindView(R.id.tv_model_brand)
        TextView tvModelBrand;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;
        @BindView(R.id.tv_stock_price)
        TextView tvStockPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
