/*
 * Shows a list of stock items in a RecyclerView, each row with an image, text details and an
 * amount picker whose choice is written back into the item. reset hands in the list and refreshes
 * every row, and onBindViewHolder fills a row and attaches a picker listener. When a picker
 * changes, the listener stores the amount in that row's StockBean and sums the chosen amounts over
 * the whole list. It then passes the item, its position and the total to the callback set through
 * setonItemclicked, so that callback must be set before any picker is used.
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
import com.galroto.Server.util.view.AddAndSubView;

import java.util.ArrayList;
import java.util.List;

public class ReturnStockListAdapter extends RecyclerView.Adapter<ReturnStockListAdapter.MyViewHolder> {

    /**
     * Context used both to inflate rows and to start Glide loads.
     */
    Context mcontext;

    private List<StockBean> dataBeans;

    public ReturnStockListAdapter(Context mcontext) {
        this.mcontext=mcontext;
        dataBeans=new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, so later clear() calls and setNum writes
     * from the pickers act on the caller's list.
     */
    public void reset(List<StockBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }
    /**
     * Empties the current list in place; after reset, this is the caller's list.
     */
    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_return_stocklist, parent, false);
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
        // Values that IsNull.isNull flags are replaced by an empty string, leaving only the label
        // prefix.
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
        // Loads the item image center-cropped and then passed through GlideRoundTransform(5). The
        // default picture shows while loading and when loading fails.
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


        // The picker is bounded to 0..quantity of this item, and it starts from the num that the
        // listener writes.
        holder.amountview.setMaxNum(quantity);
        holder.amountview.setMinNum(0);
        // Restores the stored choice, so a recycled row shows this item's amount and not the
        // previous item's.
        holder.amountview.setCount(dataBeans.get(position).getNum());
        holder.amountview.setOnAmountChangeListener(new AddAndSubView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
               // Stores the new amount in the bean first, so the sum below already includes it.
               dataBeans.get(position).setNum(amount);
               // sum of the chosen amounts over all items
               int totals=0;
               // Only positive amounts count: with nums 2, 0 and 3 the total is 5, and a negative
               // num would be skipped.
               for(StockBean good:dataBeans){
                   if(good.getNum()>0){
                       totals+=good.getNum();
                   }
               }
                // Hands over the changed bean, which already holds the new amount, together with
                // its bound position and the running total.
                onItemclicked.onitemssuccess(dataBeans.get(position),position,totals);

            }
        });

    }

    private onItemclicked onItemclicked;
    public void setonItemclicked(onItemclicked onItemclicked){
        this.onItemclicked=onItemclicked;
    }
    /**
     * Receiver of picker changes; totals is the sum of positive nums across all items after the
     * change.
     */
    public interface  onItemclicked{
        void onitemssuccess(StockBean good, int position,int totals);


    }
    @Override
    public int getItemCount() {
        // Row count follows the list size, so it tracks clear() and reset() once they have
        // notified.
        return dataBeans.size();
    }


    /**
     * Holder whose fields ButterKnife.bind fills from the row view in the constructor. The fields
     * stay package-visible so the binder can assign them.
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
        AddAndSubView amountview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
