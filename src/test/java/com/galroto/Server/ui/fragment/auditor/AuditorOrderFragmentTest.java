/*
 * Robolectric tests of the auditor order tab, opened from the bottom bar of a signed-in
 * MainActivity. The tab holds three child pages, each told its list by an "auditState" argument.
 * orderTab() maps each page's list into tabs and keeps the "0" page's refresh layout in all, and
 * the later steps read only those fields. The tests poll counts while idling the main looper. They
 * drive load-more, search by order number, the department popup and opening an order's details,
 * and they check that a search failing against an unavailable audit list ends its loading and
 * keeps the lists.
 */
package com.galroto.Server.ui.fragment.auditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 62: the auditor's order tab with 全部 / 未通过 / 已通过 lists, search by number and department switch. */
public class AuditorOrderFragmentTest extends AppTest {

    /**
     * Indexed by the page's "auditState" parsed as an int: "0" is the full list, 1 and 2 the lists
     * tabsShow calls failed and passed; a value outside 0..2 throws here.
     */
    private final RecyclerView[] tabs = new RecyclerView[3];
    /**
     * Refresh layout of the "0" page, used to trigger load-more on the full list.
     */
    private SmartRefreshLayout all;
    /** Opens the order tab of the main screen, finds its three pages, and returns the tab's view. */
    private View orderTab(MainActivity main) {
        // The bar's second child is the orders button; clicking it attaches AuditorOrderFragment
        // and its pages.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        View orders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuditorOrderFragment) {
                orders = f.getView();
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    // For example, a page whose argument is "2" fills tabs[2]; each page must
                    // already have a view, or this throws.
                    tabs[Integer.parseInt(page.getArguments().getString("auditState"))] = page.getView().findViewById(R.id.order_recycle);
                    if (page.getArguments().getString("auditState").equals("0")) {
                        all = page.getView().findViewById(R.id.check_group_smart);
                    }
                }
            }
        }
        // Stays null when no AuditorOrderFragment is attached, and later lookups on it would then
        // fail.
        return orders;
    }

    /** Waits until the three tabs hold the given numbers of orders. */
    private void tabsShow(final int all, final int failed, final int passed) {
        waitFor(all + "/" + failed + "/" + passed + " orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // All three counts must match in the same poll, e.g. 5/1/2 means 5 in the full
                // list, 1 failed, 2 passed.
                return tabs[0].getAdapter().getItemCount() == all && tabs[1].getAdapter().getItemCount() == failed
                        && tabs[2].getAdapter().getItemCount() == passed;
            }
        });
    }

    @Test
    public void tabsSearchAndDepartmentSwitch() {
        View orders = orderTab(signIn("13800000004"));
        tabsShow(5, 1, 2);
        // The full list's five orders are its last page, so load-more ends with the no-more-orders
        // toast.
        all.autoLoadMore();
        waitFor("the last page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "没有更多订单了！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // a search after that starts from the first page again; the empty view counts as one item when nothing is found
        ((EditText) orders.findViewById(R.id.edit_searsh)).setText("2025010031");
        click(orders.findViewById(R.id.tv_searsh));
        waitFor("the search", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The full list holds only the match, and the passed list's first child has no
                // order-number view, so it is the empty view.
                return tabs[0].getAdapter().getItemCount() == 1 && tabs[2].getChildCount() > 0
                        && tabs[2].getChildAt(0).findViewById(R.id.tv_order_num) == null;
            }
        });
        // The searched order is the failed list's only item, which the last step opens.
        assertEquals(1, tabs[1].getAdapter().getItemCount());

        click(orders.findViewById(R.id.mLLchangePartment));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView depts = pop.getContentView().findViewById(R.id.mRecyclerView);
        // Row 0 is the department the user is already in, yet picking it reloads all three lists
        // unfiltered back to 5/1/2, though the search box still holds the number.
        click(depts.getChildAt(0));
        tabsShow(5, 1, 2);

        click(tabs[1].getChildAt(0));
        // Tapping the failed order starts AuditorDetailsActivity with the order number as its "id"
        // extra.
        assertEquals("2025010031", waitForStart(AuditorDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void failedSearchEndsItsLoadingAndSaysWhy() {
        View orders = orderTab(signIn("13800000004"));
        tabsShow(5, 1, 2);
        // From here every "GET audit/list" request fails, so the search below must fail.
        server().setUnavailable("GET audit/list", true);
        ((EditText) orders.findViewById(R.id.edit_searsh)).setText("2025010031");
        click(orders.findViewById(R.id.tv_searsh));
        waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search shows a dialog, and the wait ends once the latest one is hidden,
                // which shows the failure path closed it.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The toast text is also the assertion message, so a failure reports what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("服务器超时了"));
        // The failed search leaves the earlier five orders in the full list.
        assertEquals(5, tabs[0].getAdapter().getItemCount());
    }
}
