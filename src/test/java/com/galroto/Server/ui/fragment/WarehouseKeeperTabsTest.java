/*
 * Covers the warehouse keeper's screens: HomePage1Fragment, with its warehouse picker,
 * stock-movement log, department label and position report, and CangkuFragment, the stock list
 * with search. signInKeeper signs in phone 13800000003, drains the activities that sign-in started
 * and returns the view of the wanted tab. The helpers then find the list (order_recycle) and the
 * refresh layout (check_group_smart) by id in that view, so both fragments must use those ids.
 * Popup entries are reached through Robolectric's latest popup window, and the location check
 * reads the server's warehouses by reflection.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.PileDetailsActivity;
import com.galroto.Server.ui.activity.RetrunDetailsActivity;
import com.galroto.Server.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 53-56: the warehouse keeper's tabs: the stock-movement log, warehouse location and department
 * label of the home tab, and the stock tab.
 */
public class WarehouseKeeperTabsTest extends AppTest {

    /** Signs the keeper in and returns the view of the tab fragment of the given type. */
    private View signInKeeper(Class<? extends Fragment> type) {
        MainActivity main = signIn("13800000003");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return tab(main, type);
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // isInstance also matches subclasses, and the first match in the manager's order wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits, letting time pass for the refresh header, until the list holds the number of rows. */
    private static void waitForRows(final View root, final int count) {
        final RecyclerView list = root.findViewById(R.id.order_recycle);
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Idling inside the condition lets the refresh header's timed work and posted
                // results run between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Pulls the list down to refresh it (or up to load more) once the app's calls have settled. */
    private static void pull(View root, boolean up) {
        // Settles first so an earlier call is not still in flight; the assertion fails if the
        // layout does not start the pull.
        settle();
        SmartRefreshLayout layout = root.findViewById(R.id.check_group_smart);
        assertTrue(up ? layout.autoLoadMore() : layout.autoRefresh());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the entry of the popup the app showed last. */
    private static void pick(String entry) {
        // row() finds the entry by its text in the latest popup, so pick() must follow the click
        // that opens that popup.
        click(row((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.mRecyclerView), entry));
    }

    @Test
    public void stockLog() throws Exception {
        final View home = signInKeeper(HomePage1Fragment.class);
        waitFor("the first warehouse", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The home tab starts on the first warehouse, 城东一号仓库.
                return text(home, R.id.tv_cangku_name).equals("城东一号仓库");
            }
        });
        assertTrue(ShadowToast.showedToast("操作成功"));
        // Refresh first and then load more: 10 rows, then 12.
        pull(home, false);
        waitForRows(home, 10);
        pull(home, true);
        waitForRows(home, 12);

        RecyclerView list = home.findViewById(R.id.order_recycle);
        // Scrolled down and back up, so rows are recycled, only the picked-up slip (502) is green.
        for (int step = 0; step < 24; step++) {
            int i = step < 12 ? step : 23 - step;
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The holder for the position exists only after the scroll is laid out, which the 20
            // ms idle allows.
            TextView state = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_order_states);
            // The state is green 0xFF13CD70 exactly when it reads 已取货, so a recycled view that
            // kept an earlier green fails here.
            assertEquals(texts(state).toString(), "已取货".equals(state.getText().toString()),
                    state.getCurrentTextColor() == 0xFF13CD70);
        }
        // Slip 506 is a transfer request and names the warehouse that sent it.
        View transfer = row(list, "506");
        assertTrue(texts(transfer).toString(), texts(transfer).contains("调拨申请"));
        assertTrue(texts(transfer).contains("城西二号仓库发来的申请"));
        click(row(list, "501"));
        // Slip 501 opens PileDetailsActivity with orderId "501" and cangkuid 1; slip 504 opens
        // RetrunDetailsActivity.
        Intent slip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PileDetailsActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("501", slip.getStringExtra("orderId"));
        assertEquals(1, slip.getIntExtra("cangkuid", 0));
        click(row(list, "504"));
        slip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RetrunDetailsActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("504", slip.getStringExtra("orderId"));

        // warehouse 3 has no slips
        click(home.findViewById(R.id.rel_cangku));
        pick("城东备件仓库");
        // Zero rows must bring up the empty view.
        waitForRows(home, 0);
        assertEquals("城东备件仓库", text(home, R.id.tv_cangku_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_list_null).getVisibility());

        // Loading more on an empty warehouse ends with the no-more toast.
        pull(home, true);
        waitFor("the no-more toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "没有更多订单了！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** A saved warehouse (as a message about it leaves) is the one shown first. */
    @Test
    public void savedWarehouse() {
        signInKeeper(HomePage1Fragment.class);
        // Saved after the first sign-in; the new MainActivity shows warehouse 3, 城东备件仓库, instead
        // of the first warehouse.
        SpUtil.setInt("wareHouseId", 3);
        final View home = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), HomePage1Fragment.class);
        waitFor("the saved warehouse", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(home, R.id.tv_cangku_name).equals("城东备件仓库");
            }
        });
    }

    /** With location granted, the fix is reported for each of the keeper's warehouses (category "1,3"). */
    @Test
    public void reportWarehouseLocation() throws Exception {
        // Granted before sign-in so the report can run on the first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signInKeeper(HomePage1Fragment.class);
        final Field db = server().getClass().getDeclaredField("db");
        db.setAccessible(true);
        waitFor("the warehouse location on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                JsonObject data = JsonParser.parseString(db.get(server()).toString()).getAsJsonObject();
                // Array positions 0 and 2 hold the keeper's two warehouses; each must carry both
                // coordinates before the wait ends.
                for (int i : new int[]{0, 2}) {
                    JsonObject warehouse = data.getAsJsonArray("warehouses").get(i).getAsJsonObject();
                    if (!warehouse.get("lat").getAsString().equals("34.7466")
                            || !warehouse.get("lon").getAsString().equals("113.6253")) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Waits until the latest toast tells of a failed call. */
    private static void waitForFailure(final String start) {
        waitFor("a toast " + start, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith(start);
            }
        });
    }

    /** The warehouse list or a stock list failing to load is told. */
    @Test
    public void failedLoadsAreShown() {
        // The warehouse list fails at sign-in and a server-error toast is shown; the route is
        // restored before the stock steps.
        server().setUnavailable("GET water/warehouse", true);
        View stock = signInKeeper(CangkuFragment.class);
        waitForFailure("服务器响应异常");
        server().setUnavailable("GET water/warehouse", false);

        // The fragment view's context is the hosting MainActivity, which gives access to the
        // bottom bar.
        MainActivity main = (MainActivity) stock.getContext();
        // Index 1 of the bar is the stock tab.
        click(((android.view.ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        pull(stock, false);
        waitForRows(stock, 8);
        // With stock loading refused, the search shows a toast that starts with different text,
        // 服务器超时了.
        server().setUnavailable("GET stockpile/stock", true);
        click(stock.findViewById(R.id.tv_searsh));
        waitForFailure("服务器超时了");
    }

    @Test
    public void departmentLabel() {
        View home = signInKeeper(HomePage1Fragment.class);
        // Clears the stored id and the label so the checks below can only pass if the pick wrote
        // both.
        SpUtil.setInt("partmentId", 0);
        ((TextView) home.findViewById(R.id.mTvPartment)).setText("");
        click(home.findViewById(R.id.mLLchangePartment));
        pick("城东维修所");
        assertEquals("城东维修所", text(home, R.id.mTvPartment));
        // 城东维修所 is stored as department 11.
        assertEquals(11, SpUtil.getInt("partmentId"));
    }

    @Test
    public void stockOfAWarehouse() throws Exception {
        View stock = signInKeeper(CangkuFragment.class);
        MainActivity main = (MainActivity) stock.getContext();
        click(((android.view.ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        // A refresh loads the first warehouse's 8 stock rows.
        pull(stock, false);
        waitForRows(stock, 8);
        assertEquals("城东一号仓库", text(stock, R.id.tv_cangku_name));
        assertTrue(ShadowToast.showedToast("操作成功"));
        RecyclerView list = stock.findViewById(R.id.order_recycle);
        assertTrue(texts(row(list, "编号：GD-PE63")).contains("数量：200"));

        // Lets earlier calls finish before the picker opens.
        settle();
        click(stock.findViewById(R.id.rel_cangku));
        pick("城东备件仓库");
        // 城东备件仓库 holds 4 rows.
        waitForRows(stock, 4);
        assertEquals("城东备件仓库", text(stock, R.id.tv_cangku_name));

        ((EditText) stock.findViewById(R.id.edit_searsh)).setText("球阀");
        click(stock.findViewById(R.id.tv_searsh));
        waitForRows(stock, 1);
        assertTrue(texts(row(list, "编号：QF-DN20")).contains("数量：10"));

        ((EditText) stock.findViewById(R.id.edit_searsh)).setText("不存在的配件");
        click(stock.findViewById(R.id.tv_searsh));
        waitForRows(stock, 0);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.rel_list_null).getVisibility());

        // a refresh reloads the warehouses and shows the first one again
        pull(stock, false);
        waitForRows(stock, 8);
        assertEquals("城东一号仓库", text(stock, R.id.tv_cangku_name));
        assertEquals(View.GONE, stock.findViewById(R.id.rel_list_null).getVisibility());
    }
}
