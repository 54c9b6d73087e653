/*
 * Exercises UpRepairResultsActivity, where an order's repair results, materials and fees are
 * edited, as both the auditor 13800000004 and the repairer 13800000001. Each outcome is checked by
 * opening a fresh AuditorDetailsActivity for the same order. settle wraps AppTest.waitFor so every
 * condition first advances the main looper 100 ms, and open builds an activity from an id extra.
 * detail and loaded wait for a screen's data to show, and pick taps a row of the open bottom
 * picker once that row is laid out. The tests rely on the seeded states: order 2025010028 starts
 * pending audit and 2025010031 starts failed.
 */
package com.galroto.Server.ui.activity.auditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.ApplyPartsActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 65 and 66: correcting an order's repair results, and its materials and fees. */
public class UpRepairResultsTest extends AppTest {

    /**
     * Lets callers write plain conditions without idling the looper themselves. Any exception
     * thrown by the condition propagates out of call.
     */
    private static void settle(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    /**
     * The intent carries only the id extra, and setup takes the activity through create, start and
     * resume so that its load request is sent.
     */
    private static <T extends Activity> T open(Class<T> type, String id) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id))
                .setup().get();
    }

    /**
     * Opens a new detail screen each time instead of reusing one, so the state it shows is
     * whatever the server holds now.
     */
    private static AuditorDetailsActivity detail(String id, final String state) {
        final AuditorDetailsActivity detail = open(AuditorDetailsActivity.class, id);
        settle("audit state " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_audit_states).equals(state);
            }
        });
        return detail;
    }

    /**
     * Waits until mTvInfo shows the seeded description, taken as the sign that the order's data is
     * bound. Both orders opened in this file show the same text there.
     */
    private static UpRepairResultsActivity loaded(final UpRepairResultsActivity edit) {
        settle("the repair results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(edit, R.id.mTvInfo).equals("管道老化破裂");
            }
        });
        return edit;
    }

    /** Taps the given row of the bottom picker that is open. */
    private static Dialog pick(final int row) {
        // The picker is taken as the latest dialog, so this must be called right after the click
        // that opens it.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        settle("picker row " + row, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until more than row children exist, so getChildAt(row) is not null; for
                // example, row 1 needs at least 2 laid-out children.
                return list.getChildCount() > row;
            }
        });
        click(list.getChildAt(row));
        // Returns the dialog so a caller can also press the picker's own confirm button, as is
        // done for the join-peoples picker.
        return dialog;
    }

    @Test
    public void auditorCorrectsTheResultsWithAnOpinion() {
        signIn("13800000004");
        // The auditor reaches the editor through the detail screen's correction button.
        click(detail("2025010028", "待处理").findViewById(R.id.btn_update_stock));
        UpRepairResultsActivity edit = loaded(waitForStart(UpRepairResultsActivity.class));
        click(edit.findViewById(R.id.mTvCaliber));
        pick(0);
        // Caliber choices start with DN, so this prefix shows the pick from row 0 reached the
        // field.
        assertTrue(text(edit, R.id.mTvCaliber).startsWith("DN"));
        click(edit.findViewById(R.id.mTvQuality));
        pick(0);
        click(edit.findViewById(R.id.mTvHaveMechanical));
        pick(1);
        click(edit.findViewById(R.id.mTvJoinPeoples));
        // This picker is confirmed with its own mTvComit after the row tap, unlike the
        // single-choice pickers above.
        click(pick(0).findViewById(R.id.mTvComit));
        assertTrue(text(edit, R.id.mTvJoinPeoples).length() > 0);
        ((CheckBox) edit.findViewById(R.id.mCheckWater)).setChecked(true);
        ((EditText) edit.findViewById(R.id.mTVResult)).setText("更换阀门后恢复供水");

        // For the auditor, submitting opens an opinion dialog instead of saving at once.
        click(edit.findViewById(R.id.mTvComit));
        Dialog opinion = ShadowDialog.getLatestDialog();
        // btn_nopass in this dialog closes it without saving, and the editor stays open.
        click(opinion.findViewById(R.id.btn_nopass));
        assertFalse(opinion.isShowing());
        assertFalse(edit.isFinishing());
        // The editor is submitted a second time, so the opinion dialog read next is a new one.
        click(edit.findViewById(R.id.mTvComit));
        opinion = ShadowDialog.getLatestDialog();
        ((EditText) opinion.findViewById(R.id.edit_opinion)).setText("已核实");
        click(opinion.findViewById(R.id.btn_pass));
        final UpRepairResultsActivity saved = edit;
        // The editor finishing is the signal that the save went through.
        settle("the save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.isFinishing();
            }
        });

        // Correcting the results leaves the audit state unchanged, so the order is still pending.
        AuditorDetailsActivity detail = detail("2025010028", "待处理");
        click(detail.findViewById(R.id.btn_two));
        // btn_two passes the results as JSON under the extra key reslutjson. The check looks for
        // the entered result text and the substring 1,2,3.
        String result = shadowOf(detail).getNextStartedActivity().getStringExtra("reslutjson");
        assertTrue(result, result.contains("更换阀门后恢复供水") && result.contains("1,2,3"));
    }

    @Test
    public void repairerSavesDirectlyAndTheAuditStartsAgain() {
        // The grant comes before signIn so the location request made when the repairer's home tab
        // starts succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000001");
        // The repairer opens the editor directly by order id, without going through a detail
        // screen.
        final UpRepairResultsActivity edit = loaded(open(UpRepairResultsActivity.class, "2025010031"));
        ((EditText) edit.findViewById(R.id.mTvRemark)).setText("已补拍照片");
        // For the repairer, submitting saves straight away with no opinion dialog.
        click(edit.findViewById(R.id.mTvComit));
        settle("the save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // Order 2025010031 had failed; the repairer's save puts it back to pending, which detail
        // waits for.
        detail("2025010031", "待处理");
    }

    @Test
    public void changeMaterialsAndFees() {
        // the repairer's home tab asks for location at start: granted, as on a device where the user allowed it before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000001");
        UpRepairResultsActivity edit = loaded(open(UpRepairResultsActivity.class, "2025010031"));
        // btn_update_stock opens the stock plan as a PopupWindow, found through the application
        // shadow.
        click(edit.findViewById(R.id.btn_update_stock));
        final View plan = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView stock = plan.findViewById(R.id.recycle_stocklist);
        settle("my stock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five stock items are expected for this repairer.
                return stock.getAdapter().getItemCount() == 5 && stock.getChildCount() > 0;
            }
        });
        // The apply button is offered inside the plan popup; the test uses it at the end.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.btn_shenqing).getVisibility());
        // Two taps on the first item's increase button give it a nonzero amount, so the total
        // price moves off ¥0.00.
        click(stock.getChildAt(0).findViewById(R.id.amount_increase));
        click(stock.getChildAt(0).findViewById(R.id.amount_increase));
        assertFalse(((TextView) plan.findViewById(R.id.tv_price)).getText().toString().equals("¥0.00"));
        // Sending the plan asks whether other fees should be added; confirming that question opens
        // the fee dialog.
        click(plan.findViewById(R.id.btn_send));

        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("是否需要添加其他费用", ((TextView) question.findViewById(R.id.dialog_message)).getText().toString());
        click(question.findViewById(R.id.dialog_sure));
        Dialog fee = ShadowDialog.getLatestDialog();
        // Confirming with an empty price is refused with a toast, and the same dialog stays in use
        // for the next entry.
        click(fee.findViewById(R.id.tv_queding));
        assertEquals("请输入其他费用", ShadowToast.getTextOfLatestToast());
        ((EditText) fee.findViewById(R.id.edit_price)).setText("50");
        ((EditText) fee.findViewById(R.id.edit_msg)).setText("夜间加班");
        click(fee.findViewById(R.id.tv_queding));
        final UpRepairResultsActivity changed = edit;
        settle("the changed plan", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The entered 50 comes back formatted as ¥50.0, and the materials list holds one
                // row, the item picked above.
                return text(changed, R.id.tv_other_price).equals("其他费用：¥50.0")
                        && ((RecyclerView) changed.findViewById(R.id.recy_list)).getAdapter().getItemCount() == 1;
            }
        });

        // Changing materials and fees leaves 2025010031 failed, unlike saving results. The detail
        // screen shows the same fee, remark and single material row.
        final AuditorDetailsActivity detail = detail("2025010031", "不通过");
        assertEquals("其他费用：¥50.0", text(detail, R.id.tv_other_price));
        assertEquals("备注：夜间加班", text(detail, R.id.tv_price_remarke));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recy_list)).getAdapter().getItemCount());

        // The editor from the start of the test is still open and is reused to reach the apply
        // screen.
        click(edit.findViewById(R.id.btn_update_stock));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_shenqing));
        // The apply screen receives the order under the extra key orderid rather than id.
        assertEquals("2025010031", waitForStart(ApplyPartsActivity.class).getIntent().getStringExtra("orderid"));
    }

    @Test
    public void orderThatFailsToLoadSaysWhyAndSavesNothing() {
        signIn("13800000004");
        // The editor loads from the same GET audit/details endpoint, so failing it sends this
        // screen down its error path.
        server().setUnavailable("GET audit/details", true);
        UpRepairResultsActivity edit = open(UpRepairResultsActivity.class, "2025010028");
        final Dialog loading = ShadowDialog.getLatestDialog();
        settle("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("服务器超时了"));
        // Submitting after a failed load opens no dialog: the latest dialog is still the loading
        // one.
        click(edit.findViewById(R.id.mTvComit));
        assertEquals(loading, ShadowDialog.getLatestDialog());
        click(edit.findViewById(R.id.btn_update_stock));
        // No popup was shown earlier in this test, so null shows btn_update_stock opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(edit.isFinishing());
    }
}
