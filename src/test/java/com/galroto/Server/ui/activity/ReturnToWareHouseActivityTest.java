/*
 * Tests the repairer's return request screen. open signs in as the repairer, drains started
 * intents, builds ReturnToWareHouseActivity and waits for both the default warehouse and the stock
 * rows. Each row has plus and minus steppers whose values add up in tv_number. A select-all box
 * sets each row to its full stock and stays ticked only while every row is at full stock.
 * Submitting with a warehouse picked from a popup closes the screen and creates a pending return
 * slip, which is read back from MyInventoryActivity. One test instead drives
 * ReturnWarehouseActivity while holding the lock on server().
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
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

/** Job 45: a repairer asks to return parts of their stock to a warehouse. */
public class ReturnToWareHouseActivityTest extends AppTest {

    private ReturnToWareHouseActivity open() {
        signIn("13800000001");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        final ReturnToWareHouseActivity activity = Robolectric.buildActivity(ReturnToWareHouseActivity.class)
                .setup().get();
        // Both the warehouse name and at least one stock row must be present before the tests
        // touch either.
        waitFor("warehouse and stock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.tv_cangku_name).equals("城东一号仓库")
                        && ((RecyclerView) activity.findViewById(R.id.return_recycle)).getChildCount() > 0;
            }
        });
        return activity;
    }

    @Test
    public void returnParts() {
        final ReturnToWareHouseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.return_recycle);
        // The item count comes from the adapter, because the RecyclerView's children cover only
        // the rows laid out on screen.
        assertEquals(5, list.getAdapter().getItemCount());
        View valve = row(list, "编号：QF-DN20");
        assertTrue(texts(valve).contains("数量：6"));
        // Two plus taps step the valve to 2, and the total follows. Select-all stays off because 2
        // is below the 6 held.
        click(valve.findViewById(R.id.add_sub_plus));
        click(valve.findViewById(R.id.add_sub_plus));
        assertEquals("2", text(activity, R.id.tv_number));
        assertFalse(((CheckBox) activity.findViewById(R.id.check_select)).isChecked());

        // Tapping the warehouse name opens a popup whose list holds the warehouses. Tapping a row
        // writes its name back to the field.
        click(activity.findViewById(R.id.tv_cangku_name));
        RecyclerView warehouses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fixs_recycle);
        click(row(warehouses, "城东备件仓库"));
        assertEquals("城东备件仓库", text(activity, R.id.tv_cangku_name));

        // The screen finishes once the request goes through, so the test polls isFinishing.
        click(activity.findViewById(R.id.btn_applys));
        waitFor("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        MyInventoryActivity inventory = Robolectric.buildActivity(MyInventoryActivity.class).setup().get();
        RecyclerView mine = inventory.findViewById(R.id.inventory_recycle);
        // The valve's stock falls from 6 to 4 as soon as the request is made, before any keeper
        // has approved it.
        assertTrue(texts(row(mine, "编号：QF-DN20")).contains("数量：4"));
        // radio_three switches the list to slips. There the new return slip shows as pending at
        // the chosen warehouse.
        click(inventory.findViewById(R.id.radio_three));
        View slip = row(mine, "库存订单号：513");
        // The row's texts are passed as the failure message, so a failed check shows what the slip
        // did display.
        assertTrue(texts(slip).toString(), texts(slip).contains("待退库") && texts(slip).contains("城东备件仓库"));
    }

    /** A stepped part scrolled out of sight and back shows the amount counted in the total. */
    @Test
    public void steppedPartScrolledBack() {
        ReturnToWareHouseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.return_recycle);
        View valve = row(list, "编号：QF-DN20");
        click(valve.findViewById(R.id.add_sub_plus));
        click(valve.findViewById(R.id.add_sub_plus));
        // Scrolls down until the list cannot move and then back up, so the valve's row may be
        // recycled and bound again. The count shown afterwards must therefore come from the stored
        // amount.
        for (int dir = 1; dir >= -1; dir -= 2) {
            while (list.canScrollVertically(dir)) {
                list.scrollBy(0, dir * 100);
            }
        }
        // The row is looked up again after scrolling, because the earlier view may now belong to
        // another part.
        assertEquals("2", ((TextView) row(list, "编号：QF-DN20").findViewById(R.id.add_sub_count)).getText().toString());
        assertEquals("2", text(activity, R.id.tv_number));
    }

    /** The other return screen, tapped before its lists have come: nothing is picked, no warehouse is offered. */
    @Test
    public void returnScreenBeforeItsListsCome() {
        signIn("13800000001");
        ReturnWarehouseActivity activity;
        // The back end has not answered yet.
        synchronized (server()) {
            // Select-all, submit and the warehouse picker all run against empty lists. The total
            // stays 0, submit is refused with the nothing-picked toast, and the popup opens with
            // no warehouses.
            activity = Robolectric.buildActivity(ReturnWarehouseActivity.class).setup().get();
            activity.findViewById(R.id.check_select).performClick();
            activity.findViewById(R.id.btn_applys).performClick();
            activity.findViewById(R.id.tv_cangku_name).performClick();
        }
        assertEquals("0", text(activity, R.id.tv_number));
        assertEquals("请选择申请退库的零件", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(0, ((RecyclerView) popup.getContentView().findViewById(R.id.fixs_recycle)).getAdapter().getItemCount());
        settle();
    }

    /** Nothing picked is refused; the select-all box picks every part and follows the steppers. */
    @Test
    public void selectAll() {
        ReturnToWareHouseActivity activity = open();
        // With no part stepped, submit is refused with a toast.
        click(activity.findViewById(R.id.btn_applys));
        assertEquals("请选择申请退库的零件", ShadowToast.getTextOfLatestToast());

        CheckBox all = activity.findViewById(R.id.check_select);
        RecyclerView list = activity.findViewById(R.id.return_recycle);
        // Select-all sets each row to its full stock, so the valve shows 6 and the total is 43.
        // One minus step gives 42 and clears the box. Stepping back to 6 restores 43 and the tick.
        click(all);
        View valve = row(list, "编号：QF-DN20");
        assertEquals("6", ((TextView) valve.findViewById(R.id.add_sub_count)).getText().toString());
        click(valve.findViewById(R.id.add_sub_minus));
        assertEquals("42", text(activity, R.id.tv_number));
        assertFalse(all.isChecked());
        click(valve.findViewById(R.id.add_sub_plus));
        assertEquals("43", text(activity, R.id.tv_number));
        assertTrue(all.isChecked());

        // Unticking resets each row to 0. The toast record is cleared before the next submit, so
        // the check sees a fresh refusal rather than the earlier one.
        click(all);
        assertEquals("0", ((TextView) row(list, "编号：QF-DN20").findViewById(R.id.add_sub_count)).getText().toString());
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_applys));
        assertEquals("请选择申请退库的零件", ShadowToast.getTextOfLatestToast());
    }
}
