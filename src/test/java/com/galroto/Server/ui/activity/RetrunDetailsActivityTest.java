/*
 * Tests a keeper's review of a return slip from start to finish. The test signs in as the keeper,
 * opens RetrunDetailsActivity for slip 504, raises the counted amount of one part and approves. It
 * then signs in as the repairer and reads their stock in MyInventoryActivity. That last check
 * shows the approval's effect passing through the server from one account's screen to another's.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 60: a warehouse keeper approves a repairer's return request with the counted parts. */
public class RetrunDetailsActivityTest extends AppTest {

    /**
     * Signs in with the keeper's phone and pops every intent recorded as started during sign-in.
     */
    private void signInKeeper() {
        signIn("13800000003");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    @Test
    public void approveReturn() {
        signInKeeper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrunDetailsActivity.class)
                .putExtra("orderId", "504");
        RetrunDetailsActivity activity = Robolectric.buildActivity(RetrunDetailsActivity.class, intent).setup().get();
        // Waiting for 待退库 ensures the slip and its item rows have loaded before the rows are read.
        waitForText(activity, R.id.tv_states, "待退库");
        assertEquals("仓库名称：城东一号仓库", text(activity, R.id.tv_warehouse_name));
        assertEquals("库存订单号：504", text(activity, R.id.tv_kucun_id));
        RecyclerView items = activity.findViewById(R.id.thins_recycle);
        View tape = row(items, "编号：SLD-20");
        assertTrue(texts(tape).contains("数量：2"));
        assertTrue(texts(row(items, "编号：QF-DN20")).contains("数量：1"));
        // While the slip is pending, each row carries an amount stepper for how many units the
        // keeper takes in.
        assertEquals(View.VISIBLE, tape.findViewById(R.id.amountview).getVisibility());

        // one of the two rolls counted in, the other goes back to the repairer
        click(tape.findViewById(R.id.amount_increase));
        // btn_quhuo submits the approval with the stepper values.
        click(activity.findViewById(R.id.btn_quhuo));
        waitForToast("审核成功");
        // The screen stays open and reloads, so the new status is awaited on the same activity.
        waitForText(activity, R.id.tv_states, "已退库");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_quhuo).getVisibility());
        assertEquals("审批人:王海涛", text(activity, R.id.tv_shenpi_name));
        // After approval the steppers hide, so the counted amounts can no longer change.
        assertEquals(View.GONE, row(items, "编号：SLD-20").findViewById(R.id.amountview).getVisibility());

        signIn("13800000001");
        // After switching accounts, the repairer's count for the tape part reflects the roll the
        // keeper did not take in.
        MyInventoryActivity inventory = Robolectric.buildActivity(MyInventoryActivity.class).setup().get();
        assertTrue(texts(row((RecyclerView) inventory.findViewById(R.id.inventory_recycle), "编号：SLD-20"))
                .contains("数量：6"));
    }
}
