/*
 * Robolectric tests of ComitRepairInfoActivity, reached from the order detail screen signed in as
 * 13800000001. detail opens AdminOrderDetailActivity for an order id. waitForLabel polls button
 * two's text, which changes as the order moves on. pick taps a form field and then a row of the
 * bottom picker dialog that opens. One test fills and submits the form, then checks the finished
 * order's ResultRepairActivity for the same values. The other checks that an order without photos
 * cannot reach the form.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 34: the repair result form of an entered order, from the order detail's 完成服务. */
public class ComitRepairInfoActivityTest extends AppTest {

    /** Opens the order's detail as the order lists do and waits for button two to read the label. */
    private AdminOrderDetailActivity detail(String orderId, String label) {
        signIn("13800000001");
        AdminOrderDetailActivity detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", orderId)).setup().get();
        // Button two's label depends on the loaded order, so it is waited on before anything is
        // tapped.
        waitForLabel(detail, label);
        return detail;
    }

    /**
     * Also used after actions, where the label changing shows the order reloaded in its new state.
     */
    private static void waitForLabel(AdminOrderDetailActivity detail, final String label) {
        final Button two = detail.findViewById(R.id.btn_two);
        waitFor("button " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.equals(two.getText().toString());
            }
        });
    }

    /** The row at this position, scrolled into view. */
    private static View row(final RecyclerView list, final int position) {
        // Only bound positions have a view holder, so the list is scrolled and then polled until
        // the holder for that position exists.
        list.scrollToPosition(position);
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the field, then the row of the bottom picker that opens. */
    private static void pick(Activity form, int field, int row) {
        click(form.findViewById(field));
        // The picker is the latest dialog shown, and its rows load after it opens, hence the wait
        // for a non-empty adapter.
        final RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        waitFor("the picker's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        click(row(rows, row));
    }

    @Test
    public void submitsTheRepairResult() {
        AdminOrderDetailActivity detail = detail("2025010025", "完成服务");
        click(detail.findViewById(R.id.btn_two));
        final ComitRepairInfoActivity form = waitForStart(ComitRepairInfoActivity.class);
        assertEquals("2025010025", form.getIntent().getStringExtra("id"));

        // Worked values: row 4 of the caliber picker is DN100, row 1 of the material picker is
        // 球墨铸铁管, and row 1 of the machinery picker is 自有.
        pick(form, R.id.mTvCaliber, 4);
        assertEquals("DN100", text(form, R.id.mTvCaliber));
        pick(form, R.id.mTvQuality, 1);
        assertEquals("球墨铸铁管", text(form, R.id.mTvQuality));
        pick(form, R.id.mTvHaveMechanical, 1);
        assertEquals("自有", text(form, R.id.mTvHaveMechanical));
        // Participants: several may be ticked, then 提交.
        pick(form, R.id.mTvJoinPeoples, 0);
        // The participant picker is multi-select: the pick above ticked row 0, and row 2 is added
        // before mTvComit.
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView rows = people.findViewById(R.id.mRecyclerView);
        // The picker lists 3 people.
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, 2));
        click(people.findViewById(R.id.mTvComit));
        // Two ticked people are written into the field joined by a comma.
        assertEquals("张建国,刘洋", text(form, R.id.mTvJoinPeoples));
        click(form.findViewById(R.id.mCheckClose));
        click(form.findViewById(R.id.mCheckWater));
        ((EditText) form.findViewById(R.id.mTvCloseCount)).setText("3");
        ((EditText) form.findViewById(R.id.mTvWaterCount)).setText("2");
        ((EditText) form.findViewById(R.id.mTvWaterRange)).setText("本幢");
        ((EditText) form.findViewById(R.id.mTvInfo)).setText("水表接口松动");
        ((EditText) form.findViewById(R.id.mTVResult)).setText("已紧固接口");
        ((EditText) form.findViewById(R.id.mTvRemark)).setText("无");

        // Submitting finishes the form, and the detail is then expected to reload by itself.
        click(form.findViewById(R.id.mTvComit));
        waitFor("the form to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The detail reloads as finished, and its 维修结果 shows what was sent.
        waitForLabel(detail, "维修结果");
        // After the reload the state reads 已完成, and button two opens the stored result.
        assertEquals("已完成", text(detail, R.id.tv_details_states));
        click(detail.findViewById(R.id.btn_two));
        ResultRepairActivity result = waitForStart(ResultRepairActivity.class);
        assertEquals("DN100", text(result, R.id.mTvCaliber));
        assertEquals("球墨铸铁管", text(result, R.id.mTvQuality));
        assertEquals("张建国,刘洋", text(result, R.id.mTvJoinPeoples));
        assertEquals("3", text(result, R.id.mTvCloseCount));
        assertEquals("已紧固接口", text(result, R.id.mTVResult));
        assertTrue(((CheckBox) result.findViewById(R.id.mCheckClose)).isChecked());
        // Only the two boxes ticked in the form come back checked, and mCheckStopWater stays
        // unchecked.
        assertFalse(((CheckBox) result.findViewById(R.id.mCheckStopWater)).isChecked());
        assertTrue(((CheckBox) result.findViewById(R.id.mCheckWater)).isChecked());
    }

    @Test
    public void needsAPhotoOfEachStage() {
        // Order 21 has no photos: once started, 完成服务 refuses to open the form.
        AdminOrderDetailActivity detail = detail("2025010021", "开始服务");
        // The first tap starts the service, and the label turning to 完成服务 shows the reload
        // finished.
        click(detail.findViewById(R.id.btn_two));
        waitForLabel(detail, "完成服务");
        click(detail.findViewById(R.id.btn_two));
        assertEquals("至少每种维修状态上传一张图片", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Every started intent is drained, and none may name the form. The component null check
        // lets intents without an explicit class pass.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null
                    && ComitRepairInfoActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
