/*
 * Renders audit work-order records in item_auditor_view through BaseQuickAdapter. Each row shows a
 * styled title joining 审核工单 with the organisation name, plus the end-of-service time, the record's
 * name, address and order id. It also shows an audit label whose text and colour depend on the
 * audit-state number.
 */
package com.galroto.Server.ui.adapter;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galroto.Server.R;
import com.galroto.Server.bean.AuditorEntity;
import com.galroto.Server.util.ColorUtils;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.SsbUtils;

import java.util.List;

public class AuditorListAdapter extends BaseQuickAdapter<AuditorEntity.RecordsBean, BaseViewHolder> {

    public AuditorListAdapter(List<AuditorEntity.RecordsBean> list) {
        super(R.layout.item_auditor_view, list);

    }

    @Override

    protected void convert(BaseViewHolder baseViewHolder, AuditorEntity.RecordsBean o) {

        String organizeName = o.getOrganizeName();

        // Builds the title as styled text: 审核工单, then "  |  " and the organisation name, with
        // R.color.gray_999 given as the foreground colour. A null organisation name appears as the
        // text null.
        SpannableStringBuilder ssb = SsbUtils.getBuilder(getContext(), "审核工单")
                .append("  |  " + organizeName)
                .setForegroundColor(R.color.gray_999)
                .build();
        TextView tv_work_order = baseViewHolder.getView(R.id.tv_work_order);
        tv_work_order.setText(ssb);

        // getEndServerTime goes straight to DateUtils.setTime with the dash pattern. Appending ""
        // only makes the result a String.
        baseViewHolder.setText(R.id.tv_finsh_time, DateUtils.setTime(o.getEndServerTime(), "yyyy-MM-dd HH:mm:ss") + "");

        baseViewHolder.setText(R.id.tv_repair_person, o.getName());
        baseViewHolder.setText(R.id.tv_baoxiu_address, o.getAddressName());
        baseViewHolder.setText(R.id.tv_order_num, o.getId());
        TextView tv_order_states = baseViewHolder.getView(R.id.tv_order_states);
        //判断审核状态,并显示
      /* orderAuditState	审核状态(1等待审核 2审核通过 3审核不通过)
       */
        String Content = "";
        int orderAuditState = o.getAuditState();
        // States 1, 2 and 3 map to 待审核, 审核通过 and 未通过, each with its own colour resource. Any other
        // number leaves the label with the text and colour the recycled view last had.
        switch (orderAuditState) {
            case 1:
                Content = "待审核";
                tv_order_states.setText(Content);
                tv_order_states.setTextColor(ColorUtils.parseColor(R.color.auditor_no));
                break;

            case 2:
                Content = "审核通过";
                tv_order_states.setText(Content);
                tv_order_states.setTextColor(ColorUtils.parseColor(R.color.auditor_pass));

                break;

            case 3:
                Content = "未通过";
                tv_order_states.setText(Content);
                tv_order_states.setTextColor(ColorUtils.parseColor(R.color.auditor_nopass));

                break;

        }


    }
}
