/*
 * Shows pile log records in a RecyclerView, one inflated row per record, and hands a tapped record
 * and its position to the listener set through setonItemclicked. reset swaps in the caller's list
 * along with an int id and redraws every row, while clear empties whatever list is held.
 * onBindViewHolder formats the creation time, fills the request name and record id, and maps the
 * numeric status and type to fixed labels. For type 4 it compares the stored id with the record's
 * estate id to pick one of two labels and to decide whether the sender line shows.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.PileLogList;
import com.galroto.Server.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PileLogListAdapter extends RecyclerView.Adapter<PileLogListAdapter.MyViewHolder> {
    Context mcontext;
    private List<PileLogList.RecordsBean> dataBeans;
    private onItemclicked onItemclicked;//item点击
    /**
     * Set only by reset; compared as a decimal string against each type-4 record's getEastateId.
     */
    private int cangkuid;


    public PileLogListAdapter(Context mcontext) {
        this.mcontext = mcontext;
        dataBeans = new ArrayList<>();
    }


    /**
     * Holds the passed list itself, not a copy, so a later clear empties that same caller-owned
     * list; a null list makes getItemCount throw NullPointerException.
     */
    public void reset(List<PileLogList.RecordsBean> dataBeans, int id) {
        this.dataBeans = dataBeans;
        this.cangkuid = id;
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_order_pilelog, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PileLogList.RecordsBean recordsItem = dataBeans.get(position);
        String paiDanTime = DateUtils.setTime(String.valueOf(recordsItem.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
        holder.tvPaidantime.setText(paiDanTime);
        String requestName = recordsItem.getRequestName();
        holder.tvShenqingname.setText(requestName);
        String id = recordsItem.getId();
        holder.tvOrderId.setText(id);
        int type = recordsItem.getType();
        int status = dataBeans.get(position).getStatus();
        // A status outside 0..11 leaves the text a recycled holder had before. Only case 6 sets a
        // color of its own; every other status shows the default color set here.
        holder.tvOrderStates.setTextColor(Color.parseColor("#FF6017"));
        switch (status) {
            case 0:
                holder.tvOrderStates.setText("待处理");
                break;
            case 1:
                holder.tvOrderStates.setText("审核完成");
                break;
            case 2:
                holder.tvOrderStates.setText("取货完成");
                break;
            case 3:
                holder.tvOrderStates.setText("待退库");
                break;
            case 4:
                holder.tvOrderStates.setText("已退库");
                break;
            case 5:
                holder.tvOrderStates.setText("待取货");

                break;
            case 6:
                holder.tvOrderStates.setText("已取货");
                holder.tvOrderStates.setTextColor(Color.parseColor("#FF13CD70"));
                break;
            case 7:
                holder.tvOrderStates.setText("已完成");
                break;
            case 8:
                holder.tvOrderStates.setText("已拒绝");
                break;
            case 9:
                holder.tvOrderStates.setText("采购中");
                break;
            case 10:
                holder.tvOrderStates.setText("已入库");
                break;
            case 11:
                holder.tvOrderStates.setText("待领回");
                break;
        }
        // Types 1, 2, 3 and 5 hide the sender line. A type outside 1 to 5 sets neither the label
        // nor the visibility, so a recycled row keeps its previous values.
        switch (type) {
            case 1:
                holder.tvOrderType.setText("订单需求");
                holder.tvFaqi.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvOrderType.setText("入库订单");
                holder.tvFaqi.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvOrderType.setText("退库申请");
                holder.tvFaqi.setVisibility(View.GONE);
                break;
            case 4:
                //比较仓库ID
                if (String.valueOf(cangkuid).equals(dataBeans.get(position).getEastateId())) {
                    holder.tvOrderType.setText("申请调拨");
                    holder.tvFaqi.setVisibility(View.GONE);
                } else {
                    holder.tvOrderType.setText("调拨申请");
                    holder.tvFaqi.setVisibility(View.VISIBLE);
                    String estateName = dataBeans.get(position).getEstateName();
                    holder.tvFaqi.setText(estateName + "发来的申请");
                }

                break;
            case 5:
                holder.tvOrderType.setText("采购订单");
                holder.tvFaqi.setVisibility(View.GONE);
                break;


        }
        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and the record is
                // looked up in the held list at tap time. setonItemclicked must be called before
                // any tap, since the listener is used without a null check.
                onItemclicked.onitemssuccess(dataBeans.get(position), position);
            }
        });
    }

    //item点击
    public void setonItemclicked(onItemclicked listener) {
        this.onItemclicked = listener;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the row's seven views; ButterKnife.bind fills the annotated fields through the
     * PileLogListAdapter$MyViewHolder_ViewBinding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_states)
        TextView tvOrderStates;
        @BindView(R.id.tv_paidantime)
        TextView tvPaidantime;
        @BindView(R.id.tv_shenqingname)
        TextView tvShenqingname;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_faqi)
        TextView tvFaqi;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //回掉
    public interface onItemclicked {
        /**
         * Called on each row tap with the record at the captured position and that position.
         */
        void onitemssuccess(PileLogList.RecordsBean recordsBean, int position);

    }
}
