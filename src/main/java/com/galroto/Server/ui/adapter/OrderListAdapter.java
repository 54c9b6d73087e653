/*
 * Shows order records as RecyclerView rows. Each row takes its status text and colour from the
 * record's progress, and its icon and label from the order type; it also shows formatted times,
 * the address, the service name and the id. Callers fill the list with reset and empty it with
 * clear, and both refresh the whole list. Every row uses the ItemServerOrder holder. A tap on a
 * row goes to the listener set through setonItemclicked, and the saved "role" value decides
 * whether mLLStaffTime is shown.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used to inflate each row in onCreateViewHolder.
     */
    Context mcontext;

    private final static int VIEWTYPE_SERVER_ORDER = 1;//服务订单
    private final static int VIEWTYPE_BAOXIU = 2;
    /**
     * Backing list for every row. It is created once in the constructor and changed only by reset
     * and clear, so adapter positions index straight into it.
     */
    private final List<OrderListBean.RecordsBean> orderAllBeans;

    public OrderListAdapter( Context mcontext) {
        this.mcontext = mcontext;
        orderAllBeans = new ArrayList<>();
    }

    /**
     * Appends newDetails after the current items rather than replacing them; call clear first to
     * show only the new set. For example, 10 held plus 5 passed gives 15 rows.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void reset(List<OrderListBean.RecordsBean> newDetails) {
        orderAllBeans.addAll(newDetails);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at 0 until reset is called again.
     */
    public void clear(){
        orderAllBeans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = View.inflate(mcontext, R.layout.item_server_order, null);
                return new ItemServerOrder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemServerOrder) {
            ItemServerOrder itemWAitAccepted = (ItemServerOrder) holder;
            // Default text and color for each bind, kept by progress 2 and the default branch.
            itemWAitAccepted.tvOrderStates.setText("待接单");
            itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF6017"));
            int type = orderAllBeans.get(position).getType();
            int progress = orderAllBeans.get(position).getProgress();
            // Progress picks the status text and colour. Values 3 to 6, 12 and 13 share one text,
            // and 9, 10 and 14 share another; 7 and 8 each have their own, and only 8 uses
            // #FFEF0000. For example, progress 5 sets the same text and #FF4B97FF colour as
            // progress 3.
            switch (progress) {
                case 2:
                    itemWAitAccepted.tvOrderStates.setText("待接单");

                    break;
                case 3:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 4:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 5:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 6:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 7:
                    itemWAitAccepted.tvOrderStates.setText("服务中");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 8:
                    itemWAitAccepted.tvOrderStates.setText("已取消");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FFEF0000"));

                    break;
                case 9:
                    itemWAitAccepted.tvOrderStates.setText("已完成");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 10:
                    itemWAitAccepted.tvOrderStates.setText("已完成");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 12:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 13:
                    itemWAitAccepted.tvOrderStates.setText("待服务");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));

                    break;
                case 14:
                    itemWAitAccepted.tvOrderStates.setText("已完成");
                    itemWAitAccepted.tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                default:
                    break;
            }
            // The order type is a string. "1" shows the first icon with the record's parentName,
            // "2" shows the repair icon with a fixed label, and any other value shows the first
            // icon with a different fixed label. getOrderType() must not return null here, because
            // equals is called on its result.
            if (orderAllBeans.get(position).getOrderType().equals("1")){
                itemWAitAccepted.ivOrderType.setImageResource(R.mipmap.icon_msg_diaopai);
                itemWAitAccepted.tvOrderType.setText(orderAllBeans.get(position).getParentName());
            }else if (orderAllBeans.get(position).getOrderType().equals("2")){
                itemWAitAccepted.ivOrderType.setImageResource(R.mipmap.orderdetail_repair_icon);
                itemWAitAccepted.tvOrderType.setText("抢修订单");
            }else {
                itemWAitAccepted.ivOrderType.setImageResource(R.mipmap.icon_msg_diaopai);
                itemWAitAccepted.tvOrderType.setText("录入订单");
            }

            // createTime is turned into text with String.valueOf, then DateUtils.setTime formats
            // it with the given pattern; the result goes into mTvOName.
            String datef = DateUtils.setTime(String.valueOf(orderAllBeans.get(position).getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            itemWAitAccepted.mTvOName.setText(datef);
                String contact = orderAllBeans.get(position).getParentName();
            //角色为 2 时显示派单时间
            if (SpUtil.getInt("role") == 2) {
                itemWAitAccepted.mLLStaffTime.setVisibility(View.VISIBLE);
            } else {
                itemWAitAccepted.mLLStaffTime.setVisibility(View.GONE);
            }
            // adminTime is formatted with seconds and shown inside mLLStaffTime, whose visibility
            // depends on the role check above.
            String datefx = DateUtils.setTime(String.valueOf(orderAllBeans.get(position).getAdminTime()), "yyyy-MM-dd HH:mm:ss");
            itemWAitAccepted. tvPaidantime.setText(""+datefx);
            String datea = DateUtils.setTime(String.valueOf(orderAllBeans.get(position).getDoorTime()), "yyyy-MM-dd HH:mm");
            String address = orderAllBeans.get(position).getAddressName();
            itemWAitAccepted. tvAddress.setText(address);
            String ordertye = orderAllBeans.get(position).getTypeName();
            itemWAitAccepted. tvServerName.setText(ordertye);
            String orderId = orderAllBeans.get(position).getId();
            itemWAitAccepted. tvOrderId.setText(orderId);

            // A new listener is attached on every bind. It reports the record at the bound
            // position together with that position. setonItemclicked must be called before any
            // tap, because the listener field is used without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemclicked.onitemssuccess(orderAllBeans.get(position),position);

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return orderAllBeans.size();
    }

    /**
     * Holder for one order row. Its constructor has ButterKnife fill the ten annotated fields from
     * the row view.
     */
    public class ItemServerOrder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_states)
        TextView tvOrderStates;
        @BindView(R.id.tv_paidantime)
        TextView tvPaidantime;
        @BindView(R.id.tv_server_name)
        TextView tvServerName;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.mLLStaffTime)
        LinearLayout mLLStaffTime;
        @BindView(R.id.tv_juli)
        TextView tvJuli;
        @BindView(R.id.mTvOName)
        TextView mTvOName;


        public ItemServerOrder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
    /**
     * Receiver of row taps; it stays null until setonItemclicked is called.
     */
    private onItemclicked onItemclicked;

    /**
     * Callback that receives the tapped record and its adapter position.
     */
    public interface  onItemclicked{
        void onitemssuccess(OrderListBean.RecordsBean recordsBean,int position);
    }
    public void setonItemclicked(onItemclicked listener) {
        this.onItemclicked = listener;
    }

}
