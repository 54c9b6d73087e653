/*
 * Shows detail entries as RecyclerView rows in item_piledetails. Each row has a name, identifier,
 * model, specification, brand, quantity, price and a rounded image loaded through Glide. The
 * adapter owns its list: reset appends entries and clear empties it, each followed by a full
 * refresh. onBindViewHolder reads the entry at the bound position.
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

public class PileDetailseAdapter extends RecyclerView.Adapter<PileDetailseAdapter.MyViewHolder> {

    Context mcontext;
    /**
     * The only list the adapter reads from; positions index it directly.
     */
    private final List<ThinsDetailsBean.ListBean> dataBeans;

    public PileDetailseAdapter(Context context) {
        this.mcontext = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * Appends rather than replaces; for example, 4 held plus 3 passed gives 7 rows. Call clear
     * first to show only newDetails.
     */
    public void reset(List<ThinsDetailsBean.ListBean> newDetails) {
        dataBeans.addAll(newDetails);
        notifyDataSetChanged();
    }
    public void clear(){
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row layout params from the RecyclerView
        // without attaching it here.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_piledetails, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ThinsDetailsBean.ListBean dataBean = dataBeans.get(position);
        String name = dataBean.getName();
        holder.tvTaskName.setText(name);
        //标识id
        String identifier = dataBean.getIdentifier();

        // 型号
        String model = dataBeans.get(position).getModel();
        // Model, specifications and brand fall back to empty text when IsNull.isNull is true, so
        // only the label prefix shows. The identifier is appended exactly as returned.
        if (IsNull.isNull(model)){
            model="";
        }
        holder.tvModelXing.setText("型号："+model);

        String specifications = dataBeans.get(position).getSpecifications();
        if (IsNull.isNull(specifications)){
            specifications="";
        }
        holder.tvModelUnit.setText("规格："+specifications);
        String brand = dataBeans.get(position).getBrand();
        if (IsNull.isNull(brand)){
            brand="";
        }

        //品牌
        holder.tvModelBrand.setText("品牌："+brand);
        //编号
        holder.tvBianNum.setText("编号："+identifier);
        //数量
        int otherNum = dataBean.getOtherNum();
        // Quantity and price are appended by string concatenation, so a price of 12.5 shows as
        // "¥12.5" and a price of 3 shows as "¥3.0".
        holder.tvStockNum.setText("数量："+otherNum);
        //单价
        double price = dataBean.getPrice();
        holder.tvStockPrice.setText("¥"+price);
        //图片
        String img = dataBean.getImg();
        //RequestOptions配置项
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // The same default picture serves as the placeholder while loading and as the error image
        // on failure. The image is centre-cropped, then GlideRoundTransform(5) is applied.
        Glide.with(mcontext)
                .load(img)
                .error(R.mipmap.picture_default) // 加载失败图
                .placeholder(R.mipmap.picture_default)
                .apply(options.transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Row holder; ButterKnife fills its eight annotated fields in the constructor.
     */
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
