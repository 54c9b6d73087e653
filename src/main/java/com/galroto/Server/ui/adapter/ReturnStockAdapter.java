/*
 * Shows item records with name, identifier, model, specification, brand, count and image, and
 * under one status code adds a quantity stepper to each row. reset appends records and stores a
 * single status; onBindViewHolder fills each row and uses that status to show or hide the stepper.
 * When a stepper's amount changes, the record's num is updated, and the sum of positive nums over
 * all records goes to the registered listener.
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
import com.galroto.Server.bean.ThinsDetailsBean;
import com.galroto.Server.util.GlideRoundTransform;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.view.AmountView;

import java.util.ArrayList;
import java.util.List;

public class ReturnStockAdapter extends RecyclerView.Adapter<ReturnStockAdapter.MyViewHolder> {
    Context mcontext;
    private List<ThinsDetailsBean.ListBean> dataBeans;
    private ReturnStockAdapter.onItemclicked onItemclicked;//item点击
    /**
     * One status for the whole list, set by reset; onBindViewHolder uses it only to show or hide
     * each row's stepper.
     */
    private int status;

    public ReturnStockAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }


    /**
     * Appends to the owned list and overwrites the status, so a caller that is replacing the rows
     * calls clear first; every row is redrawn with the new status.
     */
    public void reset(List<ThinsDetailsBean.ListBean> dataBeans, int status) {
        this.dataBeans.addAll(dataBeans);
        this.status = status;
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public ReturnStockAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_return_stock, parent, false);

        return new ReturnStockAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String name = dataBeans.get(position).getName();
        holder.tvTaskName.setText(name);
        String bianhao = dataBeans.get(position).getIdentifier();

        String xinghao = dataBeans.get(position).getModel();
        // Model, specification and brand each fall back to an empty string when IsNull.isNull
        // returns true, so the label prefix still shows on its own.
        if (IsNull.isNull(xinghao)) {
            xinghao = "";
        }
        holder.tvModelXing.setText("型号：" + xinghao);
        String guige = dataBeans.get(position).getSpecifications();
        if (IsNull.isNull(guige)) {
            guige = "";
        }
        holder.tvModelUnit.setText("规格：" + guige);
        String pinpai = dataBeans.get(position).getBrand();
        if (IsNull.isNull(pinpai)) {
            pinpai = "";
        }
        holder.tvModelBrand.setText("品牌：" + pinpai);

        // The identifier is not checked with IsNull, so it is concatenated exactly as returned.
        holder.tvBianNum.setText("编号：" + bianhao);
        int otherNum = dataBeans.get(position).getOtherNum();
        holder.tvStockNum.setText("数量：" + otherNum);


        String img = dataBeans.get(position).getImg();
        Glide.with(mcontext).load(img)
                .error(R.mipmap.picture_default)
                .placeholder(R.mipmap.picture_default)
                .apply(RequestOptions.centerCropTransform().transform(new GlideRoundTransform(5)))
                .into(holder.ivItemImage);

        // The row's count goes to the stepper through setGoods_storage. A new change listener,
        // tied to this row's position, is set on every bind.
        holder.amountview.setGoods_storage(otherNum);
        holder.amountview.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Stores the new amount on the record, then sums the nums above zero over every
                // record. Example: nums 2, 0 and 3 give a total of 5, which the listener receives
                // along with the changed record and its position.
                dataBeans.get(position).setNum(amount);
                int tolal = 0;

                for (ThinsDetailsBean.ListBean bean : dataBeans) {
                    if (bean.getNum() > 0) {
                        tolal += bean.getNum();
                    }
                }
                // setonItemclicked must be called before any amount changes, since the listener is
                // used without a null check.
                onItemclicked.onitemssuccess(dataBeans.get(position),position,tolal);

            }
        });


        // Only status 3 shows the stepper; statuses 0 to 2 and 4 to 11 hide it, and any other
        // value leaves the visibility a recycled row already had.
        switch (status) {
            case 0:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 1:
                holder.amountview.setVisibility(View.GONE);
                break;

            case 2:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 3:
                holder.amountview.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 5:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 6:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 7:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 8:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 9:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 10:
                holder.amountview.setVisibility(View.GONE);
                break;
            case 11:
                holder.amountview.setVisibility(View.GONE);
                break;
        }

    }

    //item点击
    public void setonItemclicked(ReturnStockAdapter.onItemclicked listener) {
        this.onItemclicked = listener;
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
        @BindView(R.id.amountview)
        AmountView amountview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //回掉
    public interface onItemclicked {
         /**
          * Gets the record whose amount changed, its position, and the sum of all positive nums
          * across the held records.
          */
         void onitemssuccess(ThinsDetailsBean.ListBean listBean,int position,int tolal);

    }
}
