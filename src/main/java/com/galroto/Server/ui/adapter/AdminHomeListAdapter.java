/*
 * Shows order records in a RecyclerView, with one layout and one holder type for every row. reset
 * appends records to the backing list and clear empties it; each then redraws the whole list.
 * onBindViewHolder maps a record's progress code to a status label and colour, maps its order type
 * to an icon, a title and the door-time row, and fills in the creation time, address, service name
 * and ID. Taps on a row and on its grant view are passed to the onItemclicked listener. That
 * listener must be set through setonItemclicked before the user can tap anything.
 */
package com.galroto.Server.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galroto.Server.R;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AdminHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only data source for the rows; it is changed only by reset and clear.
     */
    private final List<OrderListBean.RecordsBean> orderAllBeans;
    private static final int VIEWTYPE_BAOXIU = 2;
    private static final int VIEWTYPE_SERVER_ORDER = 1;
    Context mcontext;
    public AdminHomeListAdapter(Context context) {
        this.mcontext = context;
        orderAllBeans = new ArrayList<>();
    }
    /**
     * Appends rather than replaces: reset with 3 records and then with 2 gives 5 rows, so call
     * clear first to show a fresh page.
     */
    public void reset(List<OrderListBean.RecordsBean> orderBeans) {
        orderAllBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }
    public void clear() {
        orderAllBeans.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Ignores the view type, so every row gets the same layout and holder.
            final View view = View.inflate(mcontext,R.layout.item_adminhome_layout,null);
            return new ItemServerOrder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Always true, because onCreateViewHolder only ever builds ItemServerOrder; the check
        // guards the casts below.
        if (viewHolder instanceof ItemServerOrder) {
            ((ItemServerOrder) viewHolder).tvOrderStates.setText("待接单");
            ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF6017"));
            int type = orderAllBeans.get(i).getType();
            // Progress 2 and unmatched values keep the default text and colour set above.
            switch (orderAllBeans.get(i).getProgress()) {
                // parseColor accepts both #RRGGBB and #AARRGGBB, so "#9B73E2" is opaque and the
                // eight-digit values such as "#FF4B97FF" also start with an opaque FF alpha.
                case 1:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待派单");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#9B73E2"));
                    break;
                case 2:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待接单");
                    break;
                // Codes 3 to 6, 12 and 13 all share this label and blue colour, just as 9, 10 and
                // 14 share the completed label.
                case 3:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 4:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 5:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 6:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 7:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("服务中");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 8:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("已取消");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FFEF0000"));
                    break;
                case 9:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("已完成");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 10:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("已完成");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 12:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 13:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("待服务");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                    break;
                case 14:
                    ((ItemServerOrder) viewHolder).tvOrderStates.setText("已完成");
                    ((ItemServerOrder) viewHolder).tvOrderStates.setTextColor(Color.parseColor("#FF4B97FF"));
                default:
                    break;
            }
            long paidantime =0;
            String paidantimes="";
           // orderType must be non-null, since equals is called on it; "1" shows the door-time
           // row, "2" and any other value hide it and show the address label instead.
           if (orderAllBeans.get(i).getOrderType().equals("1")){
               ((ItemServerOrder) viewHolder).ivOrderType.setImageResource(R.mipmap.icon_msg_diaopai);
               ((ItemServerOrder) viewHolder).tvOrderType.setText(orderAllBeans.get(i).getParentName());
                // The long door time is turned into its decimal text and passed with the date
                // pattern to DateUtils.setTime, and the result fills the door-time view.
                paidantime = orderAllBeans.get(i).getDoorTime();
               paidantimes = DateUtils.setTime(String.valueOf(paidantime), "yyyy年MM月dd日 HH:mm:ss");
               ((ItemServerOrder) viewHolder).tv_doortime.setText(paidantimes);
               ((ItemServerOrder) viewHolder).tv_address_left.setVisibility(View.INVISIBLE);
               ((ItemServerOrder) viewHolder).mLLdoorTime.setVisibility(View.VISIBLE);
           }else if (orderAllBeans.get(i).getOrderType().equals("2")){
               ((ItemServerOrder) viewHolder).ivOrderType.setImageResource(R.mipmap.orderdetail_repair_icon);
               ((ItemServerOrder) viewHolder).tvOrderType.setText("抢修订单");
               ((ItemServerOrder) viewHolder).mLLdoorTime.setVisibility(View.GONE);
               ((ItemServerOrder) viewHolder).tv_address_left.setVisibility(View.VISIBLE);

           }else {
               ((ItemServerOrder) viewHolder).ivOrderType.setImageResource(R.mipmap.icon_msg_diaopai);
               ((ItemServerOrder) viewHolder).tvOrderType.setText("录入订单");
               ((ItemServerOrder) viewHolder).mLLdoorTime.setVisibility(View.GONE);
               ((ItemServerOrder) viewHolder).tv_address_left.setVisibility(View.VISIBLE);
           }
            // The creation time goes through the same conversion and pattern as the door time
            // above.
            String createTime = DateUtils.setTime(String.valueOf(orderAllBeans.get(i).getCreateTime()), "yyyy年MM月dd日 HH:mm:ss");

            ((ItemServerOrder) viewHolder).tvPaidantime.setText("" + createTime);
                String ordertime = DateUtils.setTime(String.valueOf(orderAllBeans.get(i).getDoorTime()), "yyyy-MM-dd HH:mm");

            String area = orderAllBeans.get(i).getAddressName();
            ((ItemServerOrder) viewHolder).tvAddress.setText(area);
            String serverType = orderAllBeans.get(i).getTypeName();
            ((ItemServerOrder) viewHolder).tvServerName.setText(serverType);
            String orderid = orderAllBeans.get(i).getId();
            ((ItemServerOrder) viewHolder).tvOrderId.setText(orderid);

            // i is the position at bind time; each bind replaces the previous listener, and the
            // record is looked up again when the tap happens.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Throws if no listener was set through setonItemclicked before the tap.
                    onItemclicked.onitemssuccess(orderAllBeans.get(i), i);
                }
            });
            ((ItemServerOrder) viewHolder).mTvGrant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The grant view reports through onstaff, separately from the whole-row tap,
                    // with the same record and position.
                    onItemclicked.onstaff(orderAllBeans.get(i), i);
                }
            });
        }
    }

    /**
     * Null until setonItemclicked is called; both click handlers depend on it.
     */
    private onItemclicked onItemclicked;

    @Override
    public int getItemCount() {
        // The row count comes straight from the backing list, so it matches what reset and clear
        // have left.
        return orderAllBeans.size();
    }

    public class ItemServerOrder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_adminorder_type)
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
        @BindView(R.id.mTvGrant)
        TextView mTvGrant;
        @BindView(R.id.tv_doortime)
        TextView tv_doortime;
        @BindView(R.id.tv_address_left)
        TextView tv_address_left;
        @BindView(R.id.mLLdoorTime)
        LinearLayout mLLdoorTime;

        public ItemServerOrder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class; a
            // missing ID throws here, when the holder is created.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * onitemssuccess receives taps on a whole row and onstaff receives taps on the grant view,
     * each with the tapped record and its position.
     */
    public interface onItemclicked {
        void onitemssuccess(OrderListBean.RecordsBean adminOrderBean, int p);
        void onstaff(OrderListBean.RecordsBean adminOrderBean, int p);
    }
    /**
     * Replaces any earlier listener; rows that are already bound pick up the new one because their
     * click handlers read this field when the tap happens.
     */
    public void setonItemclicked(onItemclicked onItemclicked) {
        this.onItemclicked = onItemclicked;
    }


}
