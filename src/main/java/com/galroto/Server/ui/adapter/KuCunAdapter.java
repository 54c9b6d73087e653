/*
 * Shows a list of StockBean records in a RecyclerView, one item_task_second_task row per record.
 * Callers feed rows through reset, which appends and refreshes, and empty the list with clear.
 * RecyclerView then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill in name,
 * identifier, model, specification, brand, quantity, price and a rounded image. The holder's views
 * are bound by ButterKnife when the holder is created, so binding only sets content.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class KuCunAdapter extends RecyclerView.Adapter<KuCunAdapter.MyViewHolder> {
   /**
    * Used both to inflate rows and as the Glide request context.
    */
   Context mcontext;
    /**
     * Owned by the adapter and never replaced; reset and clear only change its contents.
     */
    private final List<StockBean> dataBeans;

    public KuCunAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();

    }

    /**
     * Appends rather than replaces: calling reset twice with the same list of 3 items shows 6
     * rows, so call clear first to replace the contents.
     */
    public void reset(List<StockBean> value) {
        dataBeans.addAll(value);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_task_second_task, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position comes from RecyclerView and must be below getItemCount, which is the list size.
        StockBean data = dataBeans.get(position);
        String StockName = data.getName();
        //名称
        holder.tvTaskName.setText(StockName);
        //编号
        String idnum = data.getIdentifier();
        holder.tvModelNum.setText("编号：" + idnum);
        //型号
        String model = dataBeans.get(position).getModel();
        // A model that IsNull reports as missing is shown as an empty value, so the label reads
        // 型号： alone rather than ending in null. Specification and brand below follow the same
        // rule.
        if (IsNull.isNull(model)) {
            model = "";
        }
        holder.tvModelXing.setText("型号：" + model);
        //规格
        String gg = dataBeans.get(position).getSpecifications();
        if (IsNull.isNull(gg)) {
            gg = "";
        }
        holder.tvModelUnit.setText("规格：" + gg);
        //品牌
        String PINPAI = dataBeans.get(position).getBrand();
        if (IsNull.isNull(PINPAI)) {
            PINPAI = "";
        }
        holder.tvModelBrand.setText("品牌：" + PINPAI);
        //数量
        int NUM = data.getQuantity();
        holder.tvStockNum.setText("数量：" + NUM);

        //单价
        double PRICE = data.getPrice();
        // The double is concatenated directly, so a price of 12 shows as ¥12.0 and 12.5 as ¥12.5,
        // with no rounding or fixed number of decimals.
        holder.tvStockPrice.setText("¥" + PRICE);
        //图片
        String iamge = data.getImg();

        // The default picture is shown while loading and when the load fails. The result is
        // center-cropped and then passed through GlideRoundTransform(5).
        Glide.with(mcontext).load(iamge)
                .error(R.mipmap.picture_default)
                .placeholder(R.mipmap.picture_default)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);
        // These layout changes are repeated on every bind, so a recycled row always has
        // tvStockShengyu hidden and tvStockNum aligned to the parent's right edge.
        holder.tvStockShengyu.setVisibility(View.GONE);
        // The cast requires tvStockNum to sit directly inside a RelativeLayout in the row layout;
        // otherwise binding throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvStockNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.tvStockNum.setLayoutParams(layoutParams);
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
        @BindView(R.id.tv_model_num)
        TextView tvModelNum;
        @BindView(R.id.tv_model_xing)
        TextView tvModelXing;
        @BindView(R.id.tv_model_brand)
        TextView tvModelBrand;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;
        @BindView(R.id.tv_stock_shengyu)
        TextView tvStockShengyu;
        @BindView(R.id.tv_stock_price)
        TextView tvStockPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
