/*
 * Renders message records in the item_message_view row through BaseQuickAdapter, which supplies
 * the holder and calls convert for each item. convert picks an icon and a label from the parent
 * type and builds a styled header from the label and the formatted show time. It then splits the
 * message text into a bracketed title and a body, and shows a dot for unread messages.
 */
package com.galroto.Server.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.MessageListEntity;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.SsbUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListEntity.RecordsBean, BaseViewHolder> {

    public MessageAdapter(List<MessageListEntity.RecordsBean> data) {
        super(R.layout.item_message_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity.RecordsBean item) {
        ImageView iv_message_type = helper.getView(R.id.iv_message_type);
        TextView tv_message_type = helper.getView(R.id.tv_message_type);
        String type_showtime = DateUtils.setTime(item.getShowTime(), "yyyy-MM-dd HH:mm:ss");    //时间
        String message = "";
        // Types other than 1 to 4 leave the label empty and keep whatever icon the recycled view
        // last had.
        switch (item.getMsgParentType()) {
            case 1:     //调派任务
                iv_message_type.setImageResource(R.mipmap.icon_msg_diaopai);
                message = "调派任务";
                break;
            case 2:     //维修任务
                iv_message_type.setImageResource(R.mipmap.icon_msg_weixiu);
                message = "维修任务";
                break;
            case 3:     //审核任务
                iv_message_type.setImageResource(R.mipmap.icon_msg_audit);
                message = "审核任务";
                break;
            case 4:     //仓库任务
                iv_message_type.setImageResource(R.mipmap.icon_msg_cangku);
                message = "仓库任务";
                break;
        }
        // The label is bold; the separator and the time are appended after it, each with the
        // gray_999 color set.
        tv_message_type.setText(SsbUtils.getBuilder(getContext(), message)
                .setBold()
                .append(" | ")
                .setForegroundColor(R.color.gray_999)
                .append(type_showtime)
                .setForegroundColor(R.color.gray_999)
                .build());

        String msgContent = item.getMsgContent();               //消息内容
        TextView tv_msgContent_title = helper.getView(R.id.tv_msgContent_title);
        // Text up to and including the last 】 becomes the title and the rest becomes the body:
        // 【A】B gives title 【A】 and body B. Without any 】, lastIndexOf returns -1, so the title is
        // empty and the whole text is the body. msgContent must not be null.
        tv_msgContent_title.setText(msgContent.substring(0, msgContent.lastIndexOf("】") + 1));
        helper.setText(R.id.tv_msgContent, msgContent.substring(msgContent.lastIndexOf("】") + 1, msgContent.length()));
        View mView = helper.getView(R.id.view_Cir);
        // Values other than 0 and 1 leave the dot's visibility as the recycled view had it.
        if (item.getIsRead() == 0) {        //未读
            mView.setVisibility(View.VISIBLE);
        } else {   //已读
            if (item.getIsRead() == 1) {
                mView.setVisibility(View.GONE);
            }
        }
    }
}
