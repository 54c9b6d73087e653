/*
 * Tests ThinsActivity, the repairer's slip screen, opened with an order type and a stock slip id.
 * From the titles asserted, type 1 shows a pick-up slip and type 3 a return slip. The main button
 * follows the state: 我已取货 while the slip waits, 我要退库 after pick-up, 领回 for a slip to take back,
 * and hidden on a finished return. Pick-up and take-back each pass through a confirmation dialog,
 * and their effect is checked in the repairer's stock list in MyInventoryActivity.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 42-44: a repairer's pick-up or return slip, picking the parts up and taking them back. */
public class ThinsActivityTest extends AppTest {

    /**
     * Signs in with the repairer's phone and pops every intent recorded as started during sign-in.
     */
    private void signInRepairer() {
        signIn("13800000001");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The slip screen as MyInventoryActivity opens it, once its status has loaded. */
    private static ThinsActivity open(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThinsActivity.class)
                .putExtra("ordertype", type).putExtra("kucunid", id);
        ThinsActivity activity = Robolectric.buildActivity(ThinsActivity.class, intent).setup().get();
        // Any non-empty status counts as loaded here, because the tests then assert the exact
        // status themselves.
        waitForText(activity, R.id.tv_states, "", false);
        return activity;
    }

    /** Waits (letting time pass for the refresh header) until the view shows the text, or any text. */
    private static void waitForText(final android.app.Activity activity, final int id, final String text,
                                    final boolean exact) {
        waitFor("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without moving the main looper's clock, tasks posted with a delay stay queued,
                // and text they set would never appear.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                String shown = ((TextView) activity.findViewById(id)).getText().toString();
                // In non-exact mode the text argument is ignored, and any non-empty text passes.
                return exact ? shown.equals(text) : shown.length() > 0;
            }
        });
    }

    /** Presses 确定 in the confirmation dialog after checking its question. */
    private static void confirm(String question) {
        // The latest dialog is taken to be the confirmation that the button tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.dialog_sure));
    }

    /** The row of my stock on hand (MyInventoryActivity) for the part code. */
    private static List<String> myStock(String code) {
        // A new inventory screen is built on each call, so it shows the stock as the server holds
        // it at that moment.
        MyInventoryActivity inventory = Robolectric.buildActivity(MyInventoryActivity.class).setup().get();
        return texts(row((RecyclerView) inventory.findViewById(R.id.inventory_recycle), "编号：" + code));
    }

    @Test
    public void showSlips() {
        signInRepairer();
        ThinsActivity pickUp = open("1", "502");
        assertEquals("取货单", text(pickUp, R.id.tv_title));
        assertEquals("已取货", text(pickUp, R.id.tv_states));
        assertEquals("仓库名称：城东一号仓库", text(pickUp, R.id.tv_warehouse_name));
        assertEquals("库存订单号：502", text(pickUp, R.id.tv_kucun_id));
        assertEquals("服务订单号：2025010025", text(pickUp, R.id.tv_server_id));
        // Only the year-and-month prefix of the request time is checked.
        assertTrue(text(pickUp, R.id.tv_applys_time).startsWith("申请时间：2025年01月"));
        RecyclerView items = pickUp.findViewById(R.id.thins_recycle);
        assertTrue(texts(row(items, "编号：HF-DN100")).contains("数量：1"));
        assertTrue(texts(row(items, "编号：GD-PE63")).contains("数量：6"));
        assertEquals("我要退库", text(pickUp, R.id.btn_quhuo));
        // On a picked-up slip the button leads to the return request screen.
        click(pickUp.findViewById(R.id.btn_quhuo));
        assertEquals(ReturnToWareHouseActivity.class.getName(),
                shadowOf(pickUp).getNextStartedActivity().getComponent().getClassName());

        ThinsActivity returned = open("3", "505");
        assertEquals("退库单", text(returned, R.id.tv_title));
        assertEquals("已退库", text(returned, R.id.tv_states));
        // On a return slip, the server-id line carries the request time instead of an order
        // number.
        assertTrue(text(returned, R.id.tv_server_id).startsWith("退库申请时间："));
        assertTrue(texts(returned.findViewById(R.id.thins_recycle)).contains("弯头"));
        assertEquals(View.GONE, returned.findViewById(R.id.btn_quhuo).getVisibility());
    }

    @Test
    public void pickUp() {
        signInRepairer();
        ThinsActivity activity = open("1", "501");
        // A second screen opened before pick-up keeps showing 待取货, for the stale-screen case
        // below.
        ThinsActivity stale = open("1", "501");
        assertEquals("待取货", text(activity, R.id.tv_states));
        assertEquals("我已取货", text(activity, R.id.btn_quhuo));

        click(activity.findViewById(R.id.btn_quhuo));
        confirm("确定要取货吗");
        waitForText(activity, R.id.tv_states, "已取货", true);
        assertEquals("我要退库", text(activity, R.id.btn_quhuo));
        // QF-DN20 now reads 8, which matches the 6 held before plus the 2 on slip 501.
        assertTrue(myStock("QF-DN20").contains("数量：8"));

        // a screen still showing the slip as waiting: the server's refusal is shown
        click(stale.findViewById(R.id.btn_quhuo));
        confirm("确定要取货吗");
        // The server refuses a second pick-up because the slip no longer waits, and the refusal
        // arrives later as a toast.
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该单据不是待取货状态".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void takeBack() {
        signInRepairer();
        ThinsActivity activity = open("1", "503");
        assertEquals("待领回", text(activity, R.id.tv_states));
        assertEquals("领回", text(activity, R.id.btn_quhuo));

        click(activity.findViewById(R.id.btn_quhuo));
        // Take-back asks its own question. Success shows only as a toast, so the test then reads
        // the stock.
        confirm("确定要领回吗");
        waitFor("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "领回成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The taken-back part now appears in the repairer's stock with a count of 1.
        assertTrue(myStock("SB-DN20").contains("数量：1"));
    }
}
