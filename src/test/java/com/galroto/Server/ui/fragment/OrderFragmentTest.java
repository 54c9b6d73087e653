/*
 * Exercises OrderFragment, whose child fragment manager holds one OrderInfoFragment per status
 * tab; each tab is built with a progress argument ("" for all orders) and has its own RecyclerView
 * inside a SmartRefreshLayout. A repairer and a dispatcher see different tab titles, and the tests
 * move through the tabs with the ViewPager, load more, search, and open the detail, stock or
 * staff-selection screens. tab(progress) needs the tab's view to exist, so only tabs the pager has
 * created can be read. Location is granted before every test.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.MyInventoryActivity;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 24 and 47: the orders tab of a repairer (five status tabs, load-more, search, detail, my stock)
 * and of a dispatcher (five status tabs, search, and 派单 on a waiting order).
 */
public class OrderFragmentTest extends AppTest {

    /**
     * Set by each test that uses tab() or waitRows(); statusTabsSearchAndDispatch keeps its own
     * local instead.
     */
    private MainActivity main;

    /** Lets the main looper and the network threads run for about two seconds (the tab asks for its first page twice). */
    private static void letTwoSecondsPass() {
        // Twenty rounds, each of 100 ms of looper time and a 100 ms real sleep, give about 2 s on
        // both clocks, so background network threads can finish too.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of quietly cutting the wait short.
                throw new AssertionError(e);
            }
        }
    }

    /** The status tabs the orders tab of this main screen holds. */
    private static List<Fragment> statusTabs(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                // The child fragments of the first OrderFragment found are the pager's status
                // tabs.
                return f.getChildFragmentManager().getFragments();
            }
        }
        throw new AssertionError("no OrderFragment");
    }

    /** The list of the status tab built with the given progress argument. */
    private RecyclerView tab(String progress) {
        for (Fragment f : statusTabs(main)) {
            // The view check skips tabs the pager has not created or has destroyed, so asking for
            // a far-off tab throws.
            if (f instanceof OrderInfoFragment && progress.equals(f.getArguments().getString("progress"))
                    && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no tab " + progress);
    }

    private void waitRows(final String progress, final int rows) {
        until(rows + " rows in tab '" + progress + "'", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab(progress).getAdapter().getItemCount() == rows;
            }
        });
    }

    @Test
    public void myOrdersByStatus() {
        main = signIn("13800000001");
        // Index 1 of the bottom bar is the orders tab.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
        assertTrue(texts(main.findViewById(R.id.tabs)).containsAll(
                java.util.Arrays.asList("全部", "待服务", "服务中", "已完成", "已取消")));
        // Tab "" is 全部; its first page holds 10.
        waitRows("", 10);
        // Waits out the second first-page request so it cannot land after the load-more and put
        // the list back to 10.
        letTwoSecondsPass();
        // The refresh layout is the list's direct parent; true loads the next page, making 20.
        pull((SmartRefreshLayout) tab("").getParent(), true);
        waitRows("", 20);
        // back from 我的, the tab shows its first page again
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        waitRows("", 10);

        // Page 2 is 服务中 (progress "7") with 4 rows; page 3 below is 已完成 (progress "4") with 7
        // rows.
        pager.setCurrentItem(2);
        waitRows("7", 4);
        // Guards the loop below, which would pass with no rows at all.
        assertTrue(tab("7").getChildCount() > 0);
        for (int i = 0; i < tab("7").getChildCount(); i++) {
            assertTrue(texts(tab("7").getChildAt(i)).contains("服务中"));
        }
        pager.setCurrentItem(3);
        waitRows("4", 7);

        ((EditText) main.findViewById(R.id.edit_searsh)).setText("2025010024");
        // A search jumps back to page 0 and filters 全部 down to the one match.
        click(main.findViewById(R.id.tv_searsh));
        assertEquals(0, pager.getCurrentItem());
        waitRows("", 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(tab("").getChildAt(0));
        AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        assertEquals("2025010024", detail.getIntent().getStringExtra("orderid"));

        click(main.findViewById(R.id.tv_my_kucun));
        MyInventoryActivity stock = waitForStart(MyInventoryActivity.class);
        assertEquals(1, stock.getIntent().getIntExtra("index", 1));
    }

    /** The list failing to load is told, and the pull ends. */
    @Test
    public void failedLoadIsShown() {
        main = signIn("13800000001");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        waitRows("", 10);
        // Makes the server refuse the list route, so the next refresh fails.
        server().setUnavailable("GET water/staff/problems", true);
        final SmartRefreshLayout smart = (SmartRefreshLayout) tab("").getParent();
        pull(smart, false);
        until("the failure shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                // Both must hold: the failure toast is shown and the layout is back at
                // RefreshState.None, so the pull was ended and not left running.
                return toast != null && toast.startsWith("服务器响应异常") && smart.getState() == RefreshState.None;
            }
        });
    }

    /** The home tab asks for location at start: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs 100 ms of main-looper time before each check and needs at least one attached row, so a
     * condition that reads getChildAt(0) does not get null.
     */
    private static void waitFor(final RecyclerView list, final String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getChildCount() > 0 && condition.call();
            }
        });
    }

    @Test
    public void statusTabsSearchAndDispatch() {
        // Signs in as a dispatcher.
        final MainActivity main = signIn("13800000002");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        View orders = null;
        // Keeps the last OrderFragment found; if there is none, orders stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = f.getView();
            }
        }
        // A dispatcher's titles have 待接单 and 待完成 where a repairer's have 待服务 and 服务中.
        assertEquals("[全部, 待接单, 待完成, 已完成, 已取消]", texts(orders.findViewById(R.id.tabs)).toString());
        final Map<String, View> tabs = new HashMap<String, View>();
        // Collects the created tab views by progress; the pager builds the current page and its
        // neighbour first, so "" and "2" are the ones awaited.
        waitFor("the first two tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : statusTabs(main)) {
                    if (f instanceof OrderInfoFragment && f.getView() != null) {
                        tabs.put(f.getArguments().getString("progress"), f.getView());
                    }
                }
                return tabs.containsKey("") && tabs.containsKey("2");
            }
        });
        final RecyclerView all = tabs.get("").findViewById(R.id.mRecyclerView);
        final RecyclerView waiting = tabs.get("2").findViewById(R.id.mRecyclerView);
        waitFor(waiting, "ten orders waiting for acceptance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 待接单 tab is progress "2", and its first page holds 10.
                return waiting.getAdapter().getItemCount() == 10 && texts(waiting.getChildAt(0)).contains("待接单");
            }
        });
        waitFor(all, "the first page of all orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 10;
            }
        });

        // Lets earlier calls finish before the load-more starts.
        settle();
        ((SmartRefreshLayout) tabs.get("").findViewById(R.id.smart)).autoLoadMore();
        waitFor(all, "the second page of all orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 20;
            }
        });

        // a search after that starts from the first page again
        ((EditText) orders.findViewById(R.id.edit_searsh)).setText("2025010002");
        click(orders.findViewById(R.id.tv_searsh));
        waitFor(all, "the search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 1;
            }
        });
        // The match is waiting for dispatch, so its row shows the 派单 button.
        assertTrue(texts(all.getChildAt(0)).contains("待派单"));
        // mTvGrant opens staff selection with the order id as extra "id"; the row itself opens the
        // detail with "orderid".
        click(all.getChildAt(0).findViewById(R.id.mTvGrant));
        assertEquals("2025010002", waitForStart(SelectStaffActivity.class).getIntent().getStringExtra("id"));
        click(all.getChildAt(0));
        assertEquals("2025010002", waitForStart(AdminOrderDetailActivity.class).getIntent().getStringExtra("orderid"));
    }
}
