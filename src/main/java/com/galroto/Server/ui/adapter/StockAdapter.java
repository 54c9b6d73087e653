/*
 * Shows read-only rows for the ListBean entries of a ThinsDetailsBean: name, identifier, model,
 * spec, brand, two quantities, price and an image. Data enters only through reset, which appends
 * to the adapter's own final list, and leaves through clear; each call refreshes every row.
 * onBindViewHolder reads one bean per position and fills the holder's nine views.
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
import com.galroto.Server.bean.ThinsDetailsBean;
import com.galroto.Server.util.GlideRoundTransform;
import com.galroto.Server.util.IsNull;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.MyViewHolder> {

    Context mcontext;


    /**
     * Final and owned by the adapter: reset copies entries into it, so the caller's list is
     * neither kept nor changed.
     */
    private final List<ThinsDetailsBean.ListBean> dataBeans;

    public StockAdapter(Context mcontext) {
        this.mcontext=mcontext;
        dataBeans=new ArrayList<>();
    }

    /**
     * Appends rather than replaces: reset with 3 items on a list of 2 gives 5 rows, so call clear
     * first to show only the new data.
     */
    public void reset(List<ThinsDetailsBean.ListBean> dataBeans) {
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }
    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_task_second_task, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The bean is fetched once here, while model, spec and brand below read it again by
        // position; both refer to the same entry.
        ThinsDetailsBean.ListBean listBean = dataBeans.get(position);

        String name = listBean.getName();
        holder.tvTaskName.setText(name);

        String identifier = listBean.getIdentifier();
        holder.tvModelNum.setText("编号："+identifier);

        String model = dataBeans.get(position).getModel();
        // Values that IsNull.isNull flags are shown as an empty string after the label.
        if(IsNull.isNull(model)){
            model="";
        }
        holder.tvModelXing.setText("型号："+model);

         String specifications = dataBeans.get(position).getSpecifications();
        if(IsNull.isNull(specifications)){
            specifications="";
        }
        holder.tvModelUnit.setText("规格："+specifications);

        String brand = dataBeans.get(position).getBrand();
        if(IsNull.isNull(brand)){
            brand="";
        }
        holder.tvModelBrand.setText("品牌："+brand);

        // Two counts are shown: otherNum under the quantity label and num under the
        // remaining-to-collect label.
        int otherNum = listBean.getOtherNum();
        holder.tvStockNum.setText("数量："+otherNum);

        int num = listBean.getNum();
        holder.tvStockShengyu.setText("|剩余待取数量："+num);

        double price = listBean.getPrice();
        // Price is a double printed with Java's default conversion, so 12.5 shows as ¥12.5 and 12
        // shows as ¥12.0.
        holder.tvStockPrice.setText("¥"+price);



        String img = listBean.getImg();
        // Same image pipeline as the other stock lists: center crop, then GlideRoundTransform(5),
        // with the default picture shown while loading or on error.
        Glide.with(mcontext)
                .load(img)
                // 设置错误图片
                .error(R.mipmap.picture_default)
                // 设置占位图片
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


    /**
     * Fields are package-visible so ButterKnife can assign them during bind in the constructor.
     */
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
