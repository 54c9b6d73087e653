/*
 * Shows stock items in a plain RecyclerView.Adapter: image, name, code, model, brand,
 * specification, price and quantity. Data come in through reset, which adopts the caller's list,
 * and leave through clear, which empties the current list. Both then call notifyDataSetChanged, so
 * the whole list redraws. Rows use item_list_audit_stock, with views bound through ButterKnife in
 * MyViewHolder.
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

public class AuditStcokListAdapter extends RecyclerView.Adapter<AuditStcokListAdapter.MyViewHolder> {

    Context mcontext;


    private onItemclicked onItemclicked;
    private List<OrderDetailsBean.ListBean> dataBeans;

    /**
     * Starts with an empty list, so getItemCount returns 0 before reset is called.
     */
    public AuditStcokListAdapter(Context context) {
        mcontext = context;
        dataBeans = new ArrayList<>();
    }


    /**
     * Keeps the given list itself, so beans must not be null, since getItemCount calls size on it.
     */
    public void reset(List<OrderDetailsBean.ListBean> beans) {
        dataBeans = beans;
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Empties the list in place. After reset, that is the caller's own list, so the caller's
        // list is emptied too, and the list must be modifiable.
        dataBeans.clear();
        notifyDataSetChanged();
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView adds
        // the row itself.
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_list_audit_stock, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String stockName = dataBeans.get(position).getStockName();
        holder.tvTaskName.setText(stockName);
//        编号:
        String stockCode = dataBeans.get(position).getStockCode();
        // A null field shows the label with nothing after it, instead of the word null that string
        // concatenation would produce.
        if (stockCode == null){
            holder.tvBianNum.setText("编号："+"");
        }else {
            holder.tvBianNum.setText("编号："+stockCode);
        }

//        型号
        String model = dataBeans.get(position).getModel();
        if (model == null){
            holder.tvModelNum.setText("型号："+"");
        }else {
            holder.tvModelNum.setText("型号："+model);
        }
//        品牌
        String brand = dataBeans.get(position).getBrand();
        if (brand == null){
            holder.tvPinpai.setText("品牌:"+"");
        }else {
            holder.tvPinpai.setText("品牌:"+brand);
        }

//        规格
        String specifications = dataBeans.get(position).getSpecifications();
        if (specifications == null){
            holder.tvGuige.setText("规格："+"");
        }else {

            holder.tvGuige.setText("规格："+specifications);
        }



        double price = dataBeans.get(position).getPrice();
        // Concatenating a double prints Java's default form with no rounding. Example: 12.5 shows
        // ¥12.5, and 12 shows ¥12.0.
        holder.tvStockPrice.setText("¥"+price);

//        x1
        int stockNum = dataBeans.get(position).getStockNum();
        // A quantity of 3 shows as x3.
        holder.tvCount.setText("x"+stockNum);


        String img = dataBeans.get(position).getImg();
        // Glide shows picture_default while loading and when loading fails. It crops to the
        // centre, then rounds the corners through GlideRoundTransform with argument 5.
        Glide.with(mcontext).load(img).error(R.mipmap.picture_default).placeholder(R.mipmap.picture_default).apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(5))).into(holder.ivItemImage);

    }

    public void setonItemclicked(AuditStcokListAdapter.onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }

    public interface onItemclicked {
        void onitemssuccess(OrderDetailsBean.ListBean listBean, int pos, int type);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is made. They are
     * therefore set before onBindViewHolder reads them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_bian_num)
        TextView tvBianNum;
        @BindView(R.id.tv_model_num)
        TextView tvModelNum;
        @BindView(R.id.tv_pinpai)
        TextView tvPinpai;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_stock_price)
        TextView tvStockPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


    }
}
