/*
 * Robolectric tests of ApplyPartsActivity for order 2025010017, signed in as 13800000001, run
 * against the responses AppTest provides. Each test waits for the warehouse name, its kit list and
 * its stock list to load. It then taps kit and stock rows and checks the running total in
 * tv_number. Submitting through btn_applys is expected to start MyInventoryActivity with the new
 * slip listed. The helpers keep a wait-then-act order: open builds and waits, slips waits for the
 * started inventory screen, and searchValve waits for the filtered stock.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 39: a repairer applies for parts for an order from a warehouse's kits and stock. */
public class ApplyPartsActivityTest extends AppTest {

    /**
     * Signs in, empties the queue of started activities, then builds the screen with the orderid
     * extra and returns only once the first warehouse's lists are on screen.
     */
    private ApplyPartsActivity open() {
        signIn("13800000001");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The loop body is empty because each getNextStartedActivity call removes one intent.
            // The loop ends once the queue is empty, so later started-activity checks see only
            // what this screen starts.
            continue;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPartsActivity.class)
                .putExtra("orderid", "2025010017");
        // setup() runs the lifecycle through resume, so the screen asks for its lists at once, and
        // the wait below is what lets them arrive.
        ApplyPartsActivity activity = Robolectric.buildActivity(ApplyPartsActivity.class, intent).setup().get();
        waitForRows(activity, "城东一号仓库", "水表更换套装");
        return activity;
    }

    /** Waits until the warehouse shows the name and its kit list shows the kit, and its lists have all loaded. */
    private static void waitForRows(final ApplyPartsActivity activity, final String warehouse, final String kit) {
        // All three conditions must hold together because the name, the kit rows and the stock
        // rows arrive separately; the name alone could match before any row exists.
        waitFor("kits and stock of " + warehouse, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_cangku_name)).getText().toString().equals(warehouse)
                        && texts(activity.findViewById(R.id.first_recycle)).contains(kit)
                        && ((RecyclerView) activity.findViewById(R.id.applys_recylist)).getChildCount() > 0;
            }
        });
        settle();
    }

    /** The started MyInventoryActivity showing its pick-up slips, once they have loaded. */
    private static MyInventoryActivity slips() {
        // waitForStart hands back the started screen, but its list fills later, so the rows are
        // polled until at least one is laid out.
        final MyInventoryActivity inventory = waitForStart(MyInventoryActivity.class);
        waitFor("pick-up slips", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) inventory.findViewById(R.id.inventory_recycle)).getChildCount() > 0;
            }
        });
        // The inventory screen must open with radio_two checked.
        assertTrue(((RadioButton) inventory.findViewById(R.id.radio_two)).isChecked());
        return inventory;
    }

    /** Searches the stock for 闸阀 and waits for its one row. */
    private static void searchValve(ApplyPartsActivity activity, final RecyclerView stock) {
        ((EditText) activity.findViewById(R.id.edit_searsh)).setText("闸阀");
        // Exactly one item means the filter has replaced the full stock of 8 with the single
        // match.
        click(activity.findViewById(R.id.tv_searsh));
        waitFor("search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stock.getAdapter().getItemCount() == 1;
            }
        });
    }

    /**
     * Picks one whole kit and one stock part, then submits and checks the slip that results.
     */
    @Test
    public void applyForAKitAndAPart() {
        final ApplyPartsActivity activity = open();
        RecyclerView kits = activity.findViewById(R.id.first_recycle);
        final RecyclerView stock = activity.findViewById(R.id.applys_recylist);
        // The first warehouse lists a second kit as well and 8 stock parts.
        assertTrue(texts(kits).contains("管道抢修套装"));
        assertEquals(8, stock.getAdapter().getItemCount());

        // tv_see expands the kit. The row is looked up again by its text for each step rather than
        // held in a variable.
        click(row(kits, "水表更换套装").findViewById(R.id.tv_see));
        assertTrue(texts(row(kits, "水表更换套装")).contains("收起"));
        assertTrue(texts(row(kits, "水表更换套装")).contains("水表"));
        // rel_all_select takes the whole kit, so the total becomes that kit's count, 5.
        click(row(kits, "水表更换套装").findViewById(R.id.rel_all_select));
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        searchValve(activity, stock);
        // One 闸阀 from the search result is added to the same counter: 5 from the kit plus 1 gives
        // 6.
        click(row(stock, "闸阀").findViewById(R.id.amount_increase));
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        // rel_myinventory opens the inventory screen with index 1, without submitting anything.
        click(activity.findViewById(R.id.rel_myinventory));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyInventoryActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("index", 0));

        // The slip 库存订单号：513 must show the pick-up state and the service order the parts were
        // applied for.
        click(activity.findViewById(R.id.btn_applys));
        MyInventoryActivity inventory = slips();
        View slip = row((RecyclerView) inventory.findViewById(R.id.inventory_recycle), "库存订单号：513");
        assertTrue(texts(slip).contains("待取货"));
        assertTrue(texts(slip).contains("服务订单号：2025010017"));
    }

    /** One of every part picked, then a search: the found part's stepper starts from its own count. */
    @Test
    public void searchedPartStartsFromItsOwnCount() {
        ApplyPartsActivity activity = open();
        final RecyclerView stock = activity.findViewById(R.id.applys_recylist);
        // getChildCount counts only the rows laid out, not all 8 adapter items, so the loop clicks
        // each visible row once.
        for (int i = 0; i < stock.getChildCount(); i++) {
            click(stock.getChildAt(i).findViewById(R.id.amount_increase));
        }
        searchValve(activity, stock);
        View valve = row(stock, "闸阀");
        // After the search the 闸阀 stepper must read its own count, 0 here, and one tap must take
        // it to 1.
        assertEquals("0", ((TextView) valve.findViewById(R.id.amount_num)).getText().toString());
        click(valve.findViewById(R.id.amount_increase));
        assertEquals("1", ((TextView) valve.findViewById(R.id.amount_num)).getText().toString());
    }

    /** Submitting before the warehouse's lists have come asks for parts. */
    @Test
    public void submitBeforeTheListsCome() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPartsActivity.class)
                .putExtra("orderid", "2025010017");
        // The back end has not answered yet.
        synchronized (server()) {
            ApplyPartsActivity activity = Robolectric.buildActivity(ApplyPartsActivity.class, intent).setup().get();
            activity.findViewById(R.id.btn_applys).performClick();
        }
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());
        // settle() runs after the lock is released, so the held-back replies are handled before
        // the test ends.
        settle();
    }

    /** A kit naming a part twice keeps its own counts after it is sent. */
    @Test
    public void kitNamingAPartTwice() {
        ApplyPartsActivity activity = open();
        TextView number = activity.findViewById(R.id.tv_number);
        RecyclerView kits = activity.findViewById(R.id.first_recycle);
        // This kit names one part twice, and its full count is 7.
        click(row(kits, "接头套装").findViewById(R.id.rel_all_select));
        assertEquals("7", number.getText().toString());
        click(activity.findViewById(R.id.btn_applys));
        slips();
        // picked again: the kit counts 4 + 1 + 2 as before
        click(row(kits, "接头套装").findViewById(R.id.rel_all_select));
        click(row(kits, "接头套装").findViewById(R.id.rel_all_select));
        assertEquals("7", number.getText().toString());
    }

    /** A warehouse with no kits shows none, not the kits of the one before, and gives parts from its stock. */
    @Test
    public void warehouseWithoutKits() {
        ApplyPartsActivity activity = open();
        // Tapping the warehouse name opens a popup, and its list is read from the latest popup
        // window of the application.
        click(activity.findViewById(R.id.tv_cangku_name));
        RecyclerView warehouses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fixs_recycle);
        click(row(warehouses, "城东备件仓库"));
        final RecyclerView stock = activity.findViewById(R.id.applys_recylist);
        waitFor("stock of 城东备件仓库", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spare-parts warehouse has 4 stock parts. Waiting on that count tells its
                // stock apart from the 8 of the first warehouse.
                return stock.getAdapter().getItemCount() == 4;
            }
        });
        settle();
        // The kit adapter must be empty, not still holding the first warehouse's kits.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.first_recycle)).getAdapter().getItemCount());
        click(stock.getChildAt(0).findViewById(R.id.amount_increase));
        click(activity.findViewById(R.id.btn_applys));
        View slip = row((RecyclerView) slips().findViewById(R.id.inventory_recycle), "库存订单号：513");
        // The slip's texts are passed as the failure message, so a failed run shows what the slip
        // said.
        assertTrue(texts(slip).toString(), texts(slip).contains("城东备件仓库"));
    }

    /**
     * With the lists loaded but nothing picked, submitting only shows the toast.
     */
    @Test
    public void nothingPicked() {
        ApplyPartsActivity activity = open();
        click(activity.findViewById(R.id.btn_applys));
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());
        // No screen may be started by the refused submit.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The slip is made on the warehouse picked in the popup, not on the first one, without the kit picked before. */
    @Test
    public void applyFromAnotherWarehouse() {
        ApplyPartsActivity activity = open();
        TextView number = activity.findViewById(R.id.tv_number);
        // A kit is picked in the first warehouse, giving 5, so the switch can be checked to drop
        // it.
        click(row((RecyclerView) activity.findViewById(R.id.first_recycle), "水表更换套装").findViewById(R.id.rel_all_select));
        assertEquals("5", number.getText().toString());
        click(activity.findViewById(R.id.tv_cangku_name));
        RecyclerView warehouses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fixs_recycle);
        click(row(warehouses, "城西二号仓库"));
        waitForRows(activity, "城西二号仓库", "阀门维修套装");
        // Switching warehouse clears the earlier pick: the total goes from 5 to 0.
        assertEquals("0", number.getText().toString());

        RecyclerView stock = activity.findViewById(R.id.applys_recylist);
        // One part from the second warehouse's stock gives a total of 1, and the slip must name
        // that warehouse.
        click(stock.getChildAt(0).findViewById(R.id.amount_increase));
        assertEquals("1", number.getText().toString());
        click(activity.findViewById(R.id.btn_applys));
        MyInventoryActivity inventory = slips();
        View slip = row((RecyclerView) inventory.findViewById(R.id.inventory_recycle), "库存订单号：513");
        assertTrue(texts(slip).toString(), texts(slip).contains("城西二号仓库"));
    }
}
