/*
 * Feeds a RecyclerView from a single task bean, drawing one row per list entry with its name,
 * code, model, specification, brand, quantity, price and a rounded image. reset swaps in the bean
 * and redraws. getItemCount reports rows only while the bean is open, and onBindViewHolder reads
 * the entry at each position from that bean's list. Row views are inflated from one layout and
 * wired into MyViewHolder by ButterKnife.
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
import com.galroto.Server.bean.TaskListBean;
import com.galroto.Server.util.GlideRoundTransform;
import com.galroto.Server.util.IsNull;

public class TaskListSecondAdapter extends RecyclerView.Adapter<TaskListSecondAdapter.MyViewHolder> {

    /**
     * Null until reset is called; getItemCount treats null as zero rows, so no bind happens before
     * then.
     */
    private TaskListBean dataBeans;
    Context mcontext;

    public TaskListSecondAdapter(Context context) {
        this.mcontext = context;
    }


    /**
     * Keeps the given bean itself and asks the list to rebind every row from it.
     */
    public void reset(TaskListBean dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }


    public void clear() {
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_task_second_task, parent, false);

        return new MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Position is always below the list size, because getItemCount reports that size only for
        // a non-null open bean.
        TaskListBean.ListBean bean = dataBeans.getList().get(position);


        //名称
        String name = bean.getName();
        holder.tvTaskName.setText(name);//名称
        //编号
        String equipmentId = bean.getIdentifier();
        String model = bean.getModel();
        // A missing model becomes an empty string, so the row shows the bare label rather than the
        // text null.
        if (IsNull.isNull(model)) {
            model = "";
        }
        // A null code shows only the label; unlike the fields below, an empty code still goes
        // through and is appended.
        holder.tvModelNum.setText(equipmentId != null ? "编号：" + equipmentId : "编号：");
        holder.tvModelXing.setText("型号：" + model);//型号
        String specifications = bean.getSpecifications();
        if (IsNull.isNull(specifications)) {
            specifications = "";
        }
        holder.tvModelUnit.setText("规格：" + specifications);//规格

        String brand = bean.getBrand();
        if (IsNull.isNull(brand)) {
            brand = "";
        }
        holder.tvModelBrand.setText("品牌：" + brand);//品牌


        // Adding an empty string turns the quantity into text before it is appended to the label.
        String quantity = bean.getQuantity()+"";
        holder.tvStockShengyu.setText("数量："+ quantity);//数量



        double price = bean.getPrice();
        // Java prints the double as it stands, so a price of 12 shows as "¥12.0" and 12.5 shows as
        // "¥12.5".
        holder.tvStockPrice.setText("¥" + price);//价格


        //图片
        String img = bean.getImg();
        // The default picture shows while loading and when loading fails; the loaded image is
        // centre-cropped and then passed through the rounding transform with 5.
        Glide.with(mcontext).load(img).error(R.mipmap.picture_default).placeholder(R.mipmap.picture_default).apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(5))).into(holder.ivItemImage);

        // Hidden on every bind, so a reused view never shows this field.
        holder.tvStockNum.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // No bean yet or a closed bean reports zero rows, which hides its list without dropping
        // the data.
        if (dataBeans != null && dataBeans.isOpen()) {
            return dataBeans.getList().size();
        } else {
            return 0;
        }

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

        public MyViewHolder(View inflate) {
            super(inflate);
            // Runs the generated binding, filling the annotated fields from the inflated row.
            ButterKnife.bind(this, inflate);
        }
    }
}
