/*
 * Robolectric tests for PileDetailsActivity as a warehouse keeper sees it. Each test signs in with
 * the keeper's phone and drains the screens that sign-in started. It then builds the slip screen
 * from an intent that carries an order id and warehouse 1, and waits for the expected status text
 * before asserting. Slip types are told apart by their title and warehouse lines. The rel_btn bar
 * shows whether any action is offered. The approve, reject and collect tests tap a button and wait
 * for the toast. They then open the same slip again to read the status the back end now reports,
 * so a decision is checked as stored and not only as shown.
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

/** Jobs 57-59: a warehouse keeper's stock slips, deciding a transfer request and collecting a transfer. */
public class PileDetailsActivityTest extends AppTest {

    /**
     * Signs in with the keeper account's phone, then pops every intent the application has
     * recorded as started, so that only what the test itself starts is left to inspect.
     */
    private void signInKeeper() {
        signIn("13800000003");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The slip as HomePage1Fragment opens it for warehouse 1, once its status shows. */
    private static PileDetailsActivity open(String id, String status) {
        // The order id goes in as a string and the warehouse id as the int 1, which is why every
        // slip below names the same first warehouse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PileDetailsActivity.class)
                .putExtra("orderId", id).putExtra("cangkuid", 1);
        PileDetailsActivity activity = Robolectric.buildActivity(PileDetailsActivity.class, intent).setup().get();
        // The helper returns once tv_states shows the given status, so the slip has loaded and is
        // in the expected state before anything else is read.
        waitForText(activity, R.id.tv_states, status);
        return activity;
    }

    @Test
    public void slipOfEachType() {
        signInKeeper();
        // Slip 501 waits for pick-up. Its two item rows are found by their code line, and each
        // row's texts are searched for its quantity.
        PileDetailsActivity order = open("501", "待取货");
        assertEquals("订单需求", text(order, R.id.tv_title));
        assertEquals("仓库名称：城东一号仓库", text(order, R.id.tv_warehouse_name));
        assertEquals("服务订单号：2025010017", text(order, R.id.tv_server_id));
        assertEquals("库存订单号：501", text(order, R.id.tv_kucun_id));
        RecyclerView items = order.findViewById(R.id.thins_recycle);
        assertTrue(texts(row(items, "编号：QF-DN20")).contains("数量：2"));
        assertTrue(texts(row(items, "编号：WT-DN20")).contains("数量：4"));
        // The keeper has no action on a pick-up slip, so the button bar stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.rel_btn).getVisibility());

        // Each slip type sets its own title. For a purchase slip the warehouse line still names
        // the keeper's warehouse.
        assertEquals("入库订单", text(open("509", "已入库"), R.id.tv_title));
        assertEquals("退库申请", text(open("504", "待退库"), R.id.tv_title));
        PileDetailsActivity purchase = open("510", "采购中");
        assertEquals("采购订单", text(purchase, R.id.tv_title));
        assertEquals("仓库名称：城东一号仓库", text(purchase, R.id.tv_warehouse_name));

        // Slip 512 is a transfer this warehouse started and the other side refused. Both warehouse
        // lines and the reviewer line show, with no actions.
        PileDetailsActivity mine = open("512", "已拒绝");
        assertEquals("申请调拨", text(mine, R.id.tv_title));
        assertEquals("发起仓库：城东一号仓库", text(mine, R.id.tv_warehouse_name));
        assertEquals("调拨仓库：城西二号仓库", text(mine, R.id.tv_warehouse_name1));
        assertEquals("审核人：孙晓燕", text(mine, R.id.tv_shenpi_name));
        assertEquals(View.GONE, mine.findViewById(R.id.rel_btn).getVisibility());
        // my own request waits for the other warehouse: no actions here
        assertEquals(View.GONE, open("508", "待处理").findViewById(R.id.rel_btn).getVisibility());
    }

    @Test
    public void approveTransferRequest() {
        signInKeeper();
        final PileDetailsActivity request = open("506", "待处理");
        assertEquals("调拨申请", text(request, R.id.tv_title));
        assertEquals("仓库名称：城东一号仓库", text(request, R.id.tv_warehouse_name));
        assertEquals("调拨至：城西二号仓库", text(request, R.id.tv_warehouse_name1));
        assertEquals("申请人：孙晓燕", text(request, R.id.tv_shenpi_name));
        // Only an incoming request that is still 待处理 gets the approve and reject buttons.
        assertEquals(View.VISIBLE, request.findViewById(R.id.rel_btn).getVisibility());

        // On an incoming request btn_quhuo means approve. The toast confirms the answer, and the
        // screen finishes itself.
        click(request.findViewById(R.id.btn_quhuo));
        waitForToast("已同意调拨");
        assertTrue(request.isFinishing());
        // A fresh screen for the same slip now reads 待取货 and offers no buttons.
        assertEquals(View.GONE, open("506", "待取货").findViewById(R.id.rel_btn).getVisibility());
    }

    @Test
    public void rejectTransferRequest() {
        signInKeeper();
        PileDetailsActivity request = open("506", "待处理");
        // btn_no refuses the request. The reopened slip then reads 已拒绝.
        click(request.findViewById(R.id.btn_no));
        waitForToast("已拒绝调拨");
        assertTrue(request.isFinishing());
        assertEquals(View.GONE, open("506", "已拒绝").findViewById(R.id.rel_btn).getVisibility());
    }

    @Test
    public void collectMyTransfer() {
        signInKeeper();
        // On a transfer this warehouse asked for, once it is ready, the same button reads 我已取货 and
        // the reject button is hidden.
        PileDetailsActivity transfer = open("507", "待取货");
        assertEquals("申请调拨", text(transfer, R.id.tv_title));
        assertEquals("我已取货", text(transfer, R.id.btn_quhuo));
        assertEquals(View.GONE, transfer.findViewById(R.id.btn_no).getVisibility());

        click(transfer.findViewById(R.id.btn_quhuo));
        waitForToast("取货成功");
        PileDetailsActivity collected = open("507", "已完成");
        // After collection the pick-up time row appears and the button bar goes away.
        assertEquals(View.VISIBLE, collected.findViewById(R.id.tv_pick_time).getVisibility());
        assertEquals(View.GONE, collected.findViewById(R.id.rel_btn).getVisibility());
    }
}
