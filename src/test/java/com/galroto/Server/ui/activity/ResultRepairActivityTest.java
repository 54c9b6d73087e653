/*
 * Tests the repair result screens reached from AdminOrderDetailActivity. They cover the read-only
 * ResultRepairActivity for an approved order, the UpRepairResultsActivity correction screen
 * offered after a failed audit, and ResultRepairActivity built directly from a JSON extra. The
 * detail helper signs in as the repairer and opens the detail with an orderid extra. It waits
 * until the second button reads 维修结果, which marks the order as loaded. Screens started by a tap
 * are picked up with waitForStart.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.auditor.UpRepairResultsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 37 and 38: a finished entered order's repair result, and correcting it after a failed audit. */
public class ResultRepairActivityTest extends AppTest {

    /** Signs in as the repairer and opens the order's detail as the order lists do. */
    private AdminOrderDetailActivity detail(String orderId) {
        signIn("13800000001");
        // The key here is orderid in lower case, unlike the orderId key the warehouse slip screens
        // take.
        final AdminOrderDetailActivity detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", orderId)).setup().get();
        // The button label serves as the ready signal. Until it reads 维修结果, the detail's fields
        // may still be unfilled.
        waitFor("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "维修结果".equals(text(detail, R.id.btn_two));
            }
        });
        return detail;
    }

    @Test
    public void showsTheResult() {
        AdminOrderDetailActivity detail = detail("2025010030");
        assertEquals("审核通过", text(detail, R.id.tv_audit_states));
        // An approved audit leaves nothing to correct, so the update button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_update_stock).getVisibility());
        click(detail.findViewById(R.id.btn_two));
        ResultRepairActivity result = waitForStart(ResultRepairActivity.class);
        assertEquals("维修结果", text(result, R.id.tv_title));
        assertEquals("DN100", text(result, R.id.mTvCaliber));
        assertEquals("球墨铸铁管", text(result, R.id.mTvQuality));
        assertEquals("2", text(result, R.id.mTvCloseCount));
        assertEquals("5", text(result, R.id.mTvWaterCount));
        assertEquals("周边3幢居民楼", text(result, R.id.mTvWaterRange));
        assertEquals("管道老化破裂", text(result, R.id.mTvInfo));
        assertEquals("已更换哈夫节，恢复供水", text(result, R.id.mTVResult));
        assertEquals("张建国,刘洋", text(result, R.id.mTvJoinPeoples));
        // The three boxes show the result's flags: closing and stopping water are set, and the
        // third flag is not.
        CheckBox close = result.findViewById(R.id.mCheckClose);
        assertTrue(close.isChecked());
        assertTrue(((CheckBox) result.findViewById(R.id.mCheckStopWater)).isChecked());
        assertFalse(((CheckBox) result.findViewById(R.id.mCheckWater)).isChecked());
        // Read-only: the boxes take no taps.
        assertFalse(close.isClickable());
    }

    @Test
    public void failedAuditOffersCorrection() {
        AdminOrderDetailActivity detail = detail("2025010031");
        assertEquals("审核未通过", text(detail, R.id.tv_audit_states));
        assertEquals("照片不清晰，请补充现场照片", text(detail, R.id.tv_audit_feedback));
        // A failed audit shows the auditor's feedback and exposes the correction button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_update_stock).getVisibility());
        click(detail.findViewById(R.id.btn_update_stock));
        final UpRepairResultsActivity correct = waitForStart(UpRepairResultsActivity.class);
        // The correction screen receives the order id under the plain key id.
        assertEquals("2025010031", correct.getIntent().getStringExtra("id"));
        assertEquals("修改维修信息", text(correct, R.id.tv_title));
        // Its fields fill from the server after start, so the caliber text is awaited before the
        // rest is checked.
        waitFor("the current results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "DN100".equals(text(correct, R.id.mTvCaliber));
            }
        });
        assertEquals("管道老化破裂", text(correct, R.id.mTvInfo));
    }

    @Test
    public void resultWithoutStatusTicksNothing() {
        // Built straight from a JSON extra under reslutjson that holds only a caliber and a
        // result. With no status fields at all, the close box is expected to stay unticked.
        ResultRepairActivity result = Robolectric.buildActivity(ResultRepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultRepairActivity.class)
                        .putExtra("reslutjson", "{\"caliberName\":\"DN100\",\"results\":\"已恢复供水\"}")).setup().get();
        assertEquals("DN100", text(result, R.id.mTvCaliber));
        assertEquals("已恢复供水", text(result, R.id.mTVResult));
        assertFalse(((CheckBox) result.findViewById(R.id.mCheckClose)).isChecked());
    }
}
