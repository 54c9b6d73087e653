/*
 * Tests the inventory screen under Robolectric for jobs 40 and 41. Each test signs in a fixture
 * phone number, empties the queue of activities that signing in started, and builds
 * MyInventoryActivity. An optional "index" extra on that intent picks the starting tab. One
 * RecyclerView serves every tab, and its adapter contents change when a radio tab is clicked, so
 * the assertions read row texts, counts and the intents that taps start. The load-more test
 * depends on a fixed order: add slips through ApplyPartsPresenter, refresh, load more, then switch
 * tabs.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.ui.presenter.ApplyPartsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 40 and 41: a repairer's stock on hand, pick-up slips and return slips. */
public class MyInventoryActivityTest extends AppTest {

    private MyInventoryActivity open(String phone, Intent intent) {
        signIn(phone);
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The loop body is empty on purpose: each call pops one recorded start, and the loop
            // ends when the queue is empty, so later reads of started activities see only what
            // this screen starts.
            continue;
        }
        // setClass gives the caller's intent its component and keeps any extras the test already
        // put on it, such as "index".
        intent.setClass(RuntimeEnvironment.getApplication(), MyInventoryActivity.class);
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first load has been requested before get() returns.
        return Robolectric.buildActivity(MyInventoryActivity.class, intent).setup().get();
    }

    @Test
    public void stockOnHand() {
        MyInventoryActivity activity = open("13800000001", new Intent());
        // Without an "index" extra, the first radio tab is the one checked, as the next line
        // asserts.
        RecyclerView list = activity.findViewById(R.id.inventory_recycle);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_one)).isChecked());
        // The row showing this identifier must also show a quantity of 6; row and texts come from
        // AppTest.
        assertTrue(texts(row(list, "编号：QF-DN20")).contains("数量：6"));
        // Five stock rows are expected for this phone number.
        assertEquals(5, list.getAdapter().getItemCount());
        // The return button bar shows when stock exists; noStock checks that it is GONE otherwise.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_btn).getVisibility());

        click(activity.findViewById(R.id.btn_quhuo));
        // shadowOf(activity) records the started intent without launching it, so only the target
        // class name is checked.
        assertEquals(ReturnToWareHouseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A repairer with nothing in stock sees the empty view and no return button. */
    @Test
    public void noStock() {
        final MyInventoryActivity activity = open("13800000007", new Intent());
        // The empty view depends on the load finishing, so the test polls for it instead of
        // asserting right after setup.
        waitFor("the empty view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rel_list_null).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.rel_btn).getVisibility());
    }

    @Test
    public void slips() {
        // index 2 makes radio_two the checked tab, as asserted below.
        MyInventoryActivity activity = open("13800000001", new Intent().putExtra("index", 2));
        final RecyclerView list = activity.findViewById(R.id.inventory_recycle);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_two)).isChecked());
        // Each slip number appears with its own status text, so one load covers three different
        // states.
        assertTrue(texts(row(list, "库存订单号：501")).contains("待取货"));
        assertTrue(texts(row(list, "库存订单号：502")).contains("已取货"));
        assertTrue(texts(row(list, "库存订单号：503")).contains("待领回"));
        // Exactly three slips exist on this tab before any are added.
        assertEquals(3, list.getAdapter().getItemCount());

        // Clicking radio_three reloads the same list, which now holds exactly the two slips 504
        // and 505.
        click(activity.findViewById(R.id.radio_three));
        assertTrue(texts(row(list, "库存订单号：504")).contains("待退库"));
        assertTrue(texts(row(list, "库存订单号：505")).contains("已退库"));
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping a slip row opens ThinsActivity, passing the slip through string extras.
        click(row(list, "库存订单号：504"));
        Intent slip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThinsActivity.class.getName(), slip.getComponent().getClassName());
        // ordertype comes through as the string "3" for this slip, not as an int.
        assertEquals("3", slip.getStringExtra("ordertype"));
        assertEquals("504", slip.getStringExtra("kucunid"));
    }

    /**
     * Polls until the adapter holds exactly this many items; a larger count also fails the wait.
     */
    private static void waitRows(final RecyclerView list, final int rows) {
        until(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** After a load-more of pick-up slips, the return tab shows the return slips from their first page. */
    @Test
    public void returnTabAfterLoadMore() {
        MyInventoryActivity activity = open("13800000001", new Intent().putExtra("index", 2));
        // eight more pick-up slips, applied for as the apply screen does: 11 in all
        for (int i = 0; i < 8; i++) {
            StockBean part = new StockBean();
            part.setIdentifier("GD-PE63");
            part.setQuantity(1);
            Applys applys = new Applys();
            applys.setList(Collections.singletonList(part));
            Call call = new Call();
            // Each request is awaited and must return code 200 before the next one starts, so all
            // eight slips exist before the list reloads.
            new ApplyPartsPresenter(call).request("2025010017", 1, 1, applys);
            assertEquals(200, ((BaseBean) call.await()).getCode());
        }
        SmartRefreshLayout smart = activity.findViewById(R.id.check_group_smart);
        RecyclerView list = activity.findViewById(R.id.inventory_recycle);
        // Worked count: 3 existing slips plus 8 new ones gives 11, yet the refresh shows 10, so
        // one page holds 10 rows.
        pull(smart, false);
        waitRows(list, 10);
        // Load-more then appends the 11th slip, so the list reaches exactly 11 rows.
        pull(smart, true);
        waitRows(list, 11);

        // Switching tabs after paging must restart from the return slips' first page rather than
        // keep the pick-up paging.
        click(activity.findViewById(R.id.radio_three));
        assertTrue(texts(row(list, "库存订单号：504")).contains("待退库"));
        // Two rows, the same as in slips(), confirm that no pick-up slips or extra page were
        // carried over.
        waitRows(list, 2);
    }
}
