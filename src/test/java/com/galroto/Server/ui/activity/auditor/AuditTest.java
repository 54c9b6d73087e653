/*
 * Drives the auditor's screens under Robolectric after signing in as 13800000004. It covers the
 * home tab's pending list, the audit detail screen (opened from that list or built straight from
 * an order id) and the opinion and confirm dialogs that record a pass or a fail. The private
 * helpers wrap AppTest's waitFor with conditions that either advance the main looper or read
 * screen text, so results from the test server are bound before anything is asserted. audit()
 * chains the two dialogs and waits for the success toast, and loaded() is called again with the
 * next expected state to see the server's answer. Within the first test the pending count drops
 * with each recorded audit, from 2 to 1 to 0.
 */
package com.galroto.Server.ui.activity.auditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.PictureInfoActivity;
import com.galroto.Server.ui.fragment.auditor.AuditorHomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 61, 63 and 64: the auditor's home list of pending audits, an order's audit detail, and the audit itself. */
public class AuditTest extends AppTest {

    /**
     * Both conditions must hold because tests click getChildAt(0) right after this returns. An
     * adapter count that is already right is not enough while the RecyclerView has no laid-out
     * children yet.
     */
    private static void waitRows(final RecyclerView list, final int rows) {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check advances the main looper by 100 ms, so queued main-thread work such
                // as adapter updates and delayed callbacks runs between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    /**
     * Only the latest toast is compared, so the wanted toast must still be the newest one when a
     * check runs.
     */
    private static void waitToast(final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Returns the same activity so a call can wrap waitForStart or buildActivity inline. The state
     * label showing the expected text is taken as proof that the detail response has been bound.
     */
    private static AuditorDetailsActivity loaded(final AuditorDetailsActivity detail, final String state) {
        waitFor("audit state " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_audit_states).equals(state);
            }
        });
        return detail;
    }

    /** Gives an opinion in the opinion dialog, taps the given button and confirms. */
    private static void audit(AuditorDetailsActivity detail, String opinion, int button) {
        // Each dialog is read as the latest dialog right after the click that opens it, so the
        // order of steps matters. Reading the opinion dialog after the confirm click would return
        // the confirm dialog instead.
        click(detail.findViewById(R.id.btn_three));
        Dialog opinions = ShadowDialog.getLatestDialog();
        ((EditText) opinions.findViewById(R.id.edit_opinion)).setText(opinion);
        click(opinions.findViewById(button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the end of the confirm message is checked. That ending is the same for both
        // btn_pass and btn_nopass, which are the buttons the tests pass here.
        assertTrue(text(confirm.findViewById(R.id.message)).endsWith("当前工单审核吗？"));
        click(confirm.findViewById(R.id.sure));
        // Waiting for the success toast ensures the server accepted the audit before the caller
        // reloads or checks the state.
        waitToast("审核成功");
    }

    /**
     * Casts without a check, so a view that is not a TextView throws ClassCastException. The
     * two-argument text(activity, id) comes from AppTest.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void passAnAuditFromTheHomeList() {
        // 13800000004 is the auditor account used throughout this file.
        MainActivity main = signIn("13800000004");
        View home = null;
        // Picks the AuditorHomeFragment among the fragments MainActivity added. If there is none,
        // home stays null and the findViewById below throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuditorHomeFragment) {
                home = f.getView();
            }
        }
        RecyclerView list = home.findViewById(R.id.order_recycle);
        // Two orders wait for audit at the start, and the red badge shows the same count as text.
        waitRows(list, 2);
        assertEquals("2", text(home.findViewById(R.id.mTvRedNum)));
        click(list.getChildAt(0));
        // The first row is order 2025010029, which is still unaudited, so its detail screen opens
        // in the pending state.
        AuditorDetailsActivity detail = loaded(waitForStart(AuditorDetailsActivity.class), "待处理");
        assertEquals("2025010029", text(detail, R.id.tv_order_num));
        assertEquals("杭州市天目山路39号", text(detail, R.id.tv_address));
        assertEquals("水表损坏", text(detail, R.id.tv_task_child));
        assertEquals("录入订单", text(detail, R.id.tv_orderType));
        assertEquals("李明华", text(detail, R.id.tv_assignorName));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recy_list)).getAdapter().getItemCount());
        // Before any audit, the audit info block is hidden and the correction button is shown.
        // Both flip after a pass, as checked further down.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_audit_info).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_update_stock).getVisibility());

        // The copy button puts a different number from the displayed order number onto the
        // clipboard and confirms with a toast.
        click(detail.findViewById(R.id.acceptance_btn_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SL20250029", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // without CALL_PHONE: ACTION_DIAL needs none, so the dialer opens all the same
        click(detail.findViewById(R.id.btn_baoxiu_phone));
        // The call prompt is a PopupWindow, so it is read through the application shadow rather
        // than ShadowDialog.
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("呼叫：13960000029", text(call.getContentView().findViewById(R.id.tv_popw_phone)));
        click(call.getContentView().findViewById(R.id.rel_phone));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel://13960000029", dial.getData().toString());

        audit(detail, "资料齐全", R.id.btn_pass);
        loaded(detail, "审核通过");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_audit_info).getVisibility());
        assertEquals("资料齐全", text(detail, R.id.tv_audit_feedback));
        // After a pass, both the review button and the correction button are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_three).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_update_stock).getVisibility());

        SmartRefreshLayout refresh = home.findViewById(R.id.check_group_smart);
        // autoRefresh reloads the home list; the passed order leaves it, so the count goes from 2
        // to 1.
        refresh.autoRefresh();
        waitRows(list, 1);
        assertEquals("1", text(home.findViewById(R.id.mTvRedNum)));

        click(list.getChildAt(0));
        // The remaining order is failed from a newly started detail screen, so after the next
        // refresh no order waits.
        audit(loaded(waitForStart(AuditorDetailsActivity.class), "待处理"), "照片不全", R.id.btn_nopass);
        refresh.autoRefresh();
        final RecyclerView pending = list;
        waitFor("the empty list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // With no orders left, the list still lays out a child carrying the placeholder
                // text. That is why the wait looks for that text rather than for zero children.
                return pending.getChildCount() > 0 && texts(pending.getChildAt(0)).contains("暂无数据");
            }
        });
        assertEquals("0", text(home.findViewById(R.id.mTvRedNum)));
    }

    @Test
    public void changeTheResultsThenFailTheAudit() {
        // Builds the detail screen directly from an intent with the id extra, skipping the home
        // list. Order 2025010028 is still pending here.
        signIn("13800000004");
        AuditorDetailsActivity detail = loaded(Robolectric.buildActivity(AuditorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuditorDetailsActivity.class)
                        .putExtra("id", "2025010028")).setup().get(), "待处理");
        // btn_one starts PictureInfoActivity with type 0 and passes the order's photos as a JSON
        // string in imgjson.
        click(detail.findViewById(R.id.btn_one));
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureInfoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(0, photos.getIntExtra("type", -1));
        assertTrue(photos.getStringExtra("imgjson").contains("seed-before.jpg"));

        click(detail.findViewById(R.id.btn_three));
        // In the dialog that btn_three opens, btn_update starts UpRepairResultsActivity for the
        // same order instead of recording an audit.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        assertEquals("2025010028", waitForStart(UpRepairResultsActivity.class).getIntent().getStringExtra("id"));

        // The same detail screen is then reused to fail the audit, while the correction activity
        // started above is left as it is.
        audit(detail, "照片不全", R.id.btn_nopass);
        loaded(detail, "不通过");
        // After a fail the review button is hidden but the correction button stays visible, unlike
        // after a pass.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_three).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_update_stock).getVisibility());
    }

    @Test
    public void detailThatFailsToLoadSaysWhyAndOffersNoReview() {
        signIn("13800000004");
        // Makes the test server fail the detail request so the screen's error path runs.
        server().setUnavailable("GET audit/details", true);
        AuditorDetailsActivity detail = Robolectric.buildActivity(AuditorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuditorDetailsActivity.class)
                        .putExtra("id", "2025010029")).setup().get();
        // Right after setup the latest dialog is the loading dialog, so it is captured before
        // anything else can open another.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loading dialog closing marks the end of the failed request.
                return !loading.isShowing();
            }
        });
        // The toast text doubles as the assertion message, so a mismatch reports what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("服务器超时了"));
        // Forgets the activities started so far, so the null check below concerns only what the
        // btn_one click starts.
        forgetStarted();
        click(detail.findViewById(R.id.btn_one));
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(detail.findViewById(R.id.btn_three));
        // The review button opens no dialog after a failed load: the latest dialog is still the
        // loading one.
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertFalse(detail.isFinishing());
    }
}
