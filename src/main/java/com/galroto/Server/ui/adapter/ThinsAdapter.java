/*
 * Feeds a RecyclerView from a list of stock-order records, drawing each as a row with its estate
 * name, order number, a second line and a status label. The second line shows the service order
 * number for type 1 and the formatted creation time for any other type. Tapping a row passes its
 * record and position to the listener given through setonItemclicked. reset replaces the list and
 * clear empties it; both redraw the rows.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.ThinsBean;
import com.galroto.Server.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ThinsAdapter extends RecyclerView.Adapter<ThinsAdapter.MyViewHolder> {

    /**
     * Starts as an empty list so the adapter can be counted before any data arrives; after reset
     * it is the caller's own list.
     */
    private List<ThinsBean.RecordsBean> dataBeans;
    Context mcontext;
    /**
     * Set through setonItemclicked; each row click calls it.
     */
    private onItemclicked onItemclicked;


    /**
     * Callback receiving the tapped record and its row position.
     */
    public interface onItemclicked {

        void onitemssuccess(ThinsBean.RecordsBean bean, int possition);

    }

    public ThinsAdapter(Context context) {
        this.mcontext = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show up at
     * the next redraw.
     */
    public void reset(List<ThinsBean.RecordsBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place; after a reset that is the list the caller passed in.
     */
    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_kucun, parent, false);

        return new MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String warehouseName = dataBeans.get(position).getEstateName();
        holder.tvWarehouseName.setText(warehouseName );//仓库

        String id = dataBeans.get(position).getId();


        holder.tvKucunId.setText("库存订单号：" + id );//id

        String orderId = dataBeans.get(position).getOrderId();
       // Type 1 rows show the service order number; any other type shows the creation time,
       // converted to text and formatted with the given pattern.
       if (dataBeans.get(position).getType()==1){
           holder.tvServerId.setText("服务订单号：" + orderId );//服务订单号
       }else {
           String s = DateUtils.setTime(String.valueOf(dataBeans.get(position).getCreateTime()), "yyyy-MM-dd HH:mm:ss");
           holder.tvServerId.setText("退库申请时间：" + s );//退库申请时间
       }


        // Statuses 0 to 11 each have a label; any other value leaves the text from the view's last
        // use. Status 6 sets its own colour over the default set here.
        holder.tvStates.setTextColor(Color.parseColor("#FF6017"));
        switch (dataBeans.get(position).getStatus()) {
            case 0:
                holder.tvStates.setText("订单创建");
                break;
            case 1:
               holder.tvStates.setText("审核完成");
                break;
            case 2:
                holder.tvStates.setText("取货完成");
                break;
            case 3:
                holder.tvStates.setText("待退库");
                break;
            case 4:
                holder.tvStates.setText("已退库");
                break;
            case 5:
                holder.tvStates.setText("待取货");
                break;
            case 6:
                holder.tvStates.setText("已取货");
                holder.tvStates.setTextColor(Color.parseColor("#FF13CD70"));
                break;
            case 7:
                holder.tvStates.setText("已完成");
                break;
            case 8:
                holder.tvStates.setText("已拒绝");
                break;
            case 9:
                holder.tvStates.setText("采购中");
                break;
            case 10:
                holder.tvStates.setText("已入库");
                break;
            case 11:
                holder.tvStates.setText("待领回");
                break;

        }



        // A fresh listener is set on each bind, and it reports the position this row had when it
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemclicked.onitemssuccess(dataBeans.get(position),position);
            }
        });
    }

    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly; a new adapter gives zero because the list starts empty.
        return dataBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_warehouse_name)
        TextView tvWarehouseName;
        @BindView(R.id.tv_states)
        TextView tvStates;
        @BindView(R.id.tv_kucun_id)
        TextView tvKucunId;
        @BindView(R.id.tv_server_id)
        TextView tvServerId;


        public MyViewHolder(View inflate) {
            super(inflate);
            // Runs the generated binding, which fills the four annotated text fields from the row.
            ButterKnife.bind(this, inflate);
        }
    }
}
