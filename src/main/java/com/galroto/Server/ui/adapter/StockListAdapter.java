/*
 * Lists stock items with an AmountView picker per row and reports every amount change along with
 * the new total. Items arrive through reset, which appends to the adapter's own list.
 * onBindViewHolder fills the text and image, bounds the picker by the item's quantity and attaches
 * a listener. That listener writes the chosen amount into the StockBean, sums the positive amounts
 * over all items and calls the callback registered by setonItemclicked, which has to be set before
 * a picker changes.
 */
package com.galroto.Server.ui.adapter;

import android.annotation.SuppressLint;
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

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.MyViewHolder> {

    Context mcontext;

    /**
     * Owned list: reset copies into it and clear empties it, so the caller's list is not held.
     */
    private List<StockBean> dataBeans;

    public StockListAdapter(Context mcontext) {
        this.mcontext=mcontext;
        dataBeans=new ArrayList<>();
    }

    /**
     * Appends: two resets of 4 items each leave 8 rows, so clear must come first to replace the
     * content.
     */
    public void reset(List<StockBean> dataBeans) {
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
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_stock, parent, false);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String name = dataBeans.get(position).getName();
        holder.tvTaskName.setText(name);

        String identifier = dataBeans.get(position).getIdentifier();
        holder.tvBianNum.setText("编号："+identifier);

        int quantity = dataBeans.get(position).getQuantity();
        holder.tvStockNum.setText("数量："+quantity);

        String model = dataBeans.get(position).getModel();
        // Model, spec and brand values flagged by IsNull.isNull print as an empty string after the
        // label.
        if(IsNull.isNull(model)){
            model="";
        }
        holder.tvXingNum.setText("型号："+model);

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


        String img = dataBeans.get(position).getImg();
        // The image is center-cropped, then passed through GlideRoundTransform(5), with the
        // default picture shown during loading and on failure.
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


        // The picker is bounded by quantity and starts from the item's stored num.
        holder.amountview.setGoods_storage(quantity);
        holder.amountview.setCount(dataBeans.get(position).getNum());
        holder.amountview.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
               // Stores the new amount in the bean first, so the sum below already includes it.
               dataBeans.get(position).setNum(amount);
               // sum of the chosen amounts over all items
               int totals=0;
               // Only amounts above zero are added: nums 1, 0 and 4 total 5, and any negative num
               // is left out.
               for(StockBean good:dataBeans){
                   if(good.getNum()>0){
                       totals+=good.getNum();
                   }
               }
                // The callback gets the updated bean, the position captured at bind time and the
                // new total.
                onItemclicked.onitemssuccess(dataBeans.get(position),position,totals);

            }
        });

    }

    private StockListAdapter.onItemclicked onItemclicked;
    public void setonItemclicked(StockListAdapter.onItemclicked onItemclicked){
        this.onItemclicked=onItemclicked;
    }
    /**
     * Listener for picker changes; totals is the post-change sum of positive nums across the whole
     * list.
     */
    public interface  onItemclicked{
        void onitemssuccess(StockBean good, int position,int totals);

    }

    @Override
    public int getItemCount() {
        // Row count is the list size, kept current by reset and clear through
        // notifyDataSetChanged.
        return dataBeans.size();
    }


    /**
     * Holder whose package-visible fields ButterKnife fills in the constructor; the row layout
     * must contain every id listed here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_bian_num)
        TextView tvBianNum;
        @BindView(R.id.tv_xing_num)
        TextView tvXingNum;
        @BindView(R.id.tv_model_brand)
        TextView tvModelBrand;
        @BindView(R.id.tv_model_unit)
        TextView tvModelUnit;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;
        @BindView(R.id.amountview)
        AmountView amountview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
