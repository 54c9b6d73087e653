/*
 * Keeps its own list of warehouses, replaced as a whole by reset, and binds each row's name and
 * click listener. Rows are inflated from item_cangku_list, and MyViewHolder binds their name view
 * through ButterKnife as each holder is built.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.WarehouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists warehouse names in the picker popup; tapping a row passes its warehouse and position to
 * the listener.
 */
public class CangkuAdapter extends RecyclerView.Adapter<CangkuAdapter.MyViewHolder> {
    Context mcontext;
    private onItemclicked onItemclicked;
    /**
     * Never reassigned: reset empties and refills it, so later changes to the caller's list do not
     * show here.
     */
    private final List<WarehouseBean> dataBeans;

    public CangkuAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }

    /**
     * Copies the given entries into dataBeans and redraws every row; an empty list leaves no rows.
     */
    public void reset(List<WarehouseBean> value) {
        dataBeans.clear();
        dataBeans.addAll(value);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_cangku_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // data and position are captured at bind time, so a tap reports the warehouse this row
        // showed when it was last bound.
        final WarehouseBean data = dataBeans.get(position);
        holder.tvCangkuName.setText(data.getName());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setonItemclicked must have been called before any row is tapped.
                onItemclicked.onitemssuccess(data, position);
            }
        });
    }

    public interface onItemclicked {
        public void onitemssuccess(WarehouseBean bean, int position);
    }

    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cangku_name)
        TextView tvCangkuName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
