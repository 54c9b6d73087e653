/*
 * Binds administrator order records into a RecyclerView through BaseDelegateMultiAdapter, with
 * load-more support from LoadMoreModule. A delegate picks one of two row layouts from each
 * record's progress. convert then fills the chosen layout: a status label and colour from
 * progress; an icon, type label and door-time row from order type; and the creation time, address,
 * service name and order id. The second layout also has an audit badge, whose visibility depends
 * on progress, the role number read from SpUtil, the record's audit state and its order type. Rows
 * are recycled, so every path sets the visibility of each view it toggles.
 */
package com.galroto.Server.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.requestapi.OrderListApi;
import com.galroto.Server.util.ColorUtils;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.IsNull;
import com.galroto.Server.util.SpUtil;

import java.util.List;

//管理人员查单
public class AdminOrderListAdapter extends BaseDelegateMultiAdapter<OrderListApi.OrderListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * The type delegate and both layouts are registered here, before any row is bound, so that
     * every view type convert receives already has a layout.
     */
    public AdminOrderListAdapter(List<OrderListApi.OrderListBean.RecordsDTO> data) {
        super(data);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OrderListApi.OrderListBean.RecordsDTO>() {
            @Override
            public int getItemType(List<? extends OrderListApi.OrderListBean.RecordsDTO> data, int position) {

                // Only progress 1 selects type 1; every other value, including ones no switch
                // below handles, selects type 2. Example: progress 1 gives item_adminhome_layout,
                // and progress 9 gives item_orderlist_layout.
                if (data.get(position).getProgress() == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // These ids must match the numbers getItemType returns and the cases convert switches on.
        // Adding a row type means changing all three places.
        getMultiTypeDelegate().addItemType(1, R.layout.item_adminhome_layout)
                .addItemType(2, R.layout.item_orderlist_layout);

    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListApi.OrderListBean.RecordsDTO o) {
        // Branches on the view type the delegate chose, not on the record. The view ids each case
        // uses must therefore exist in that case's layout.
        switch (holder.getItemViewType()) {
            case 1: {
                // Default label, kept when progress has no case below. No colour is set with it.
                holder.setText(R.id.tv_order_states, "待接单");
                o.getType();

                int progress = o.getProgress();
                // Maps progress to a label and colour, with several values sharing a label.
                // Example: 3, 4, 5, 6, 12 and 13 all show 待服务 in blue, 9, 10 and 14 show 已完成, and
                // 8 shows 已取消 in red. Progress 2 sets text only.
                switch (progress) {
                    case 1: {
                        holder.setText(R.id.tv_order_states, "待派单");

                        // #9B73E2 has no alpha byte, so Color.parseColor treats it as fully
                        // opaque. The eight-digit values below put alpha first, e.g. FF in
                        // #FFEF0000 is opaque and EF0000 is the red.
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#9B73E2"));
                        break;
                    }
                    case 2: {
                        holder.setText(R.id.tv_order_states, "待接单");
                        break;
                    }
                    case 3: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 4: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 5: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 6: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 7: {
                        holder.setText(R.id.tv_order_states, "服务中");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 8: {
                        holder.setText(R.id.tv_order_states, "已取消");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FFEF0000"));

                        break;
                    }
                    case 9: {
                        holder.setText(R.id.tv_order_states, "已完成");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 10: {
                        holder.setText(R.id.tv_order_states, "已完成");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 12: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 13: {
                        holder.setText(R.id.tv_order_states, "待服务");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 14: {
                        holder.setText(R.id.tv_order_states, "已完成");
                        holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF4B97FF"));

                        break;
                    }
                }


                // getOrderType must not be null here, since equals is called on it. Type "1" shows
                // the parent name as the type label and reveals the door-time row. tv_address_left
                // becomes INVISIBLE, which hides it but keeps its space, unlike GONE.
                if (o.getOrderType().equals("1")) {

                    holder.setImageResource(R.id.iv_order_type, R.mipmap.icon_msg_diaopai);
                    holder.setText(R.id.tv_adminorder_type, o.getParentName());

                    holder.getView(R.id.mLLdoorTime).setVisibility(View.VISIBLE);
                    // The cast makes String.valueOf give a plain integer string, with no decimal
                    // point or exponent, before DateUtils.setTime formats it with the long
                    // year-month-day pattern.
                    String time = DateUtils.setTime(String.valueOf((long) o.getDoorTime()), "yyyy年MM月dd日 HH:mm:ss");
                    holder.setText(R.id.tv_doortime, time);
                    holder.getView(R.id.tv_address_left).setVisibility(View.INVISIBLE);
                } else if (o.getOrderType().equals("2")) {

                    // Every branch sets both mLLdoorTime and tv_address_left, so a recycled row
                    // never keeps the visibility left by the previous record.
                    holder.getView(R.id.mLLdoorTime).setVisibility(View.GONE);
                    holder.getView(R.id.tv_address_left).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.iv_order_type, R.mipmap.orderdetail_repair_icon);
                    holder.setText(R.id.tv_adminorder_type, "抢修订单");

                } else {
                    // Any order type other than "1" or "2" ends here. It is labelled 录入订单 and uses
                    // the same icon as type "1", but keeps the door-time row hidden.
                    holder.setImageResource(R.id.iv_order_type, R.mipmap.icon_msg_diaopai);
                    holder.setText(R.id.tv_adminorder_type, "录入订单");
                    holder.getView(R.id.mLLdoorTime).setVisibility(View.GONE);
                    holder.getView(R.id.tv_address_left).setVisibility(View.VISIBLE);

                }

                // Creation time uses the same long pattern as the door time. Appending "" only
                // turns the result into a String.
                String createTime = DateUtils.setTime(String.valueOf((long) o.getCreateTime()), "yyyy年MM月dd日 HH:mm:ss");
                holder.setText(R.id.tv_paidantime, createTime+"");

                String doorTime = DateUtils.setTime(String.valueOf((long) o.getDoorTime()), "yyyy-MM-dd HH:mm:ss");

                holder.setText(R.id.tv_address, o.getAddressName());


                holder.setText(R.id.tv_server_name, o.getTypeName());

                holder.setText(R.id.tv_order_id, o.getId());
                break;
            }
            case 2: {
                // Layout type 2: the creation time is formatted once with a dash pattern and
                // reused for tv_paidantime below.
                long createTime = o.getCreateTime();
                holder.setText(R.id.tv_staff, o.getStaffName());
                String time = DateUtils.setTime(String.valueOf(createTime), "yyyy-MM-dd HH:mm:ss");

                // Defaults: label 待接单 in orange #FF6017. The switch below replaces the text for
                // each value it lists, and the colour for all of them except 2.
                holder.setText(R.id.tv_order_states, "待接单");
                holder.setTextColor(R.id.tv_order_states, Color.parseColor("#FF6017"));

                o.getType();

                int progress = o.getProgress();
                TextView tv_audit_states = holder.getView(R.id.tv_audit_states);


                // The audit badge shows only when all of these hold: progress is 9, 10 or 14; the
                // stored role is 2; IsNull.isNull reports the audit state as not null; and the
                // order type is not "1". Every other case sets it GONE. Example: progress 10, role
                // 2, audit "2" and type "2" show 审核通过 in green.
                if (progress == 9 || progress == 10 || progress == 14) {
                    if (SpUtil.getInt("role") == 2) {
                        if (!IsNull.isNull(o.getAuditState()) && !o.getOrderType().equals("1")) {
                            tv_audit_states.setVisibility(View.VISIBLE);
                            // Audit states "1", "2" and "3" each set their own text, colour and
                            // background drawable. Any other value leaves the badge visible with
                            // whatever text, colour and background the recycled view last had.
                            switch (o.getAuditState()) {
                                case "1": {
                                    tv_audit_states.setText("等待审核");
                                    tv_audit_states.setTextColor(ColorUtils.parseColor("#FF6017"));
                                    tv_audit_states.setBackground(getContext().getResources().getDrawable(R.drawable.noaudit_shap));
                                    break;
                                }
                                case "2": {
                                    tv_audit_states.setText("审核通过");
                                    tv_audit_states.setTextColor(ColorUtils.parseColor("#13CD70"));
                                    tv_audit_states.setBackground(getContext().getResources().getDrawable(R.drawable.passaudit_shap));

                                    break;
                                }
                                case "3": {
                                    tv_audit_states.setText("审核不通过");
                                    tv_audit_states.setTextColor(ColorUtils.parseColor("#EF0000"));
                                    tv_audit_states.setBackground(getContext().getResources().getDrawable(R.drawable.nopassaudit_shap));

                                    break;
                                }
                            }
                        } else {
                            tv_audit_states.setVisibility(View.GONE);
                        }
                    } else {
                        tv_audit_states.setVisibility(View.GONE);
                    }
                } else {
                    tv_audit_states.setVisibility(View.GONE);
                }


                // Fetched once so the switch can set text and colour on the view directly rather
                // than through the holder.
                TextView tv_order_states = holder.getView(R.id.tv_order_states);

                // Set before the switch so every progress value shows the creation time. Case 2
                // sets it again only to pick a colour.
                holder.setText(R.id.tv_paidantime, "" + time);

                // Progress values with no case here, such as 1 or 11, keep the "待接单" and the
                // colour set above.
                switch (progress) {


                    case 2: {
                        tv_order_states.setText("待接单");
                        // Role 1 gets a grey creation time (#999999); any other role, including an
                        // unset one, gets green (#ff13cd70). Color.parseColor accepts lower-case
                        // hex digits.
                        int role = SpUtil.getInt("role");
                        if (role == 1) {
                            holder.setText(R.id.tv_paidantime, "" + time);
                            holder.setTextColor(R.id.tv_paidantime, Color.parseColor("#999999"));
                        } else {
                            holder.setText(R.id.tv_paidantime, "" + time);
                            holder.setTextColor(R.id.tv_paidantime, Color.parseColor("#ff13cd70"));
                        }
                        break;
                    }
                    case 3: {

                        // The same progress 3 reads 待完成 for role 1 and 待服务 for every other role,
                        // in the same blue.
                        if (SpUtil.getInt("role") == 1) {
                            tv_order_states.setText("待完成");
                        } else {
                            tv_order_states.setText("待服务");
                        }
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    // From here each case sets only a label and a colour: blue everywhere except
                    // progress 8, which is red 已取消. There is no case for 11.
                    case 4: {
                        tv_order_states.setText("已完成");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 5: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 6: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 7: {
                        tv_order_states.setText("服务中");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 8: {

                        tv_order_states.setText("已取消");

                        tv_order_states.setTextColor(Color.parseColor("#FFEF0000"));

                        break;
                    }
                    case 9: {
                        tv_order_states.setText("已完成");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 10: {
                        tv_order_states.setText("已完成");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 12: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 13: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 14: {
                        tv_order_states.setText("已完成");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    // 15 and 16 show 待服务, and 17 shows 服务中. The type 1 switch has no cases for
                    // these values.
                    case 15: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 16: {
                        tv_order_states.setText("待服务");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                    case 17: {
                        tv_order_states.setText("服务中");
                        tv_order_states.setTextColor(Color.parseColor("#FF4B97FF"));

                        break;
                    }
                }


                String typeName = o.getParentName();


                // Same three-way order-type handling as the type 1 layout, except the label goes
                // into tv_order_type instead of tv_adminorder_type. Here too getOrderType must not
                // be null.
                if (o.getOrderType().equals("1")) {

                    holder.setImageResource(R.id.iv_order_type, R.mipmap.icon_msg_diaopai);
                    holder.setText(R.id.tv_order_type, o.getParentName());

                    holder.getView(R.id.mLLdoorTime).setVisibility(View.VISIBLE);
                    // The door time uses the same long year-month-day pattern and cast as the type
                    // 1 layout.
                    String doorTimeText = DateUtils.setTime(String.valueOf((long) o.getDoorTime()), "yyyy年MM月dd日 HH:mm:ss");
                    holder.setText(R.id.tv_doortime, doorTimeText);
                    holder.getView(R.id.tv_address_left).setVisibility(View.INVISIBLE);
                } else if (o.getOrderType().equals("2")) {
                    holder.getView(R.id.mLLdoorTime).setVisibility(View.GONE);
                    holder.getView(R.id.tv_address_left).setVisibility(View.VISIBLE);

                    holder.setImageResource(R.id.iv_order_type, R.mipmap.orderdetail_repair_icon);
                    holder.setText(R.id.tv_order_type, "抢修订单");

                } else {
                    holder.setImageResource(R.id.iv_order_type, R.mipmap.icon_msg_diaopai);
                    holder.setText(R.id.tv_order_type, "录入订单");
                    holder.getView(R.id.mLLdoorTime).setVisibility(View.GONE);
                    holder.getView(R.id.tv_address_left).setVisibility(View.VISIBLE);

                }

                String doorTime = DateUtils.setTime(String.valueOf((long) o.getDoorTime()), "yyyy-MM-dd HH:mm");

                holder.setText(R.id.tv_address, o.getAddressName());

                holder.setText(R.id.tv_server_name, o.getTypeName());

                holder.setText(R.id.tv_order_id, o.getId());
                break;
            }
        }

    }
}
