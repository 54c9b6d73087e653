/*
 * Robolectric tests of the auditor home tab, driven through a signed-in MainActivity. Each test
 * finds the tab's view among the activity's fragments. It then polls a condition while stepping
 * the main looper forward, so queued UI work and server replies can land. One test covers the
 * department switch, the unread badge and load-more. The other checks that a refresh that fails
 * against an unavailable audit list keeps the rows already shown.
 */
package com.galroto.Server.ui.fragment.auditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.fragment.AdminHomeFragment;
import com.galroto.Server.util.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 61: the auditor's home list of orders waiting for audit, with load-more and the department switch. */
public class AuditorHomeFragmentTest extends AppTest {

    /**
     * Searches only the activity's top-level fragments, not child fragments, and returns the view
     * of the first one of the type. If none matches it fails the test with an AssertionError
     * naming the type.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void settle(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll first runs 100 ms of main-looper work, so posted callbacks and delayed
                // tasks run between checks; without it the condition could never become true.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    /** Opens the department popup of a home tab and taps the given department. */
    private static void switchTo(View home, int row) {
        click(home.findViewById(R.id.mLLchangePartment));
        // The popup is whichever PopupWindow Robolectric recorded last, and row indexes the
        // laid-out children of its list, so the row must already be visible.
        RecyclerView depts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mRecyclerView);
        click(depts.getChildAt(row));
    }

    @Test
    public void departmentSwitchAndLoadMore() {
        // 13800000005 dispatches in 城东维修所 and audits in 城西维修所: switching there makes the next start an auditor's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // This user starts on the admin home, and picking row 1, the second department, is what
        // changes the role.
        switchTo(tab(signIn("13800000005"), AdminHomeFragment.class), 1);
        settle("the auditor role", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SpUtil.getInt("role") == 4;
            }
        });
        // A fresh MainActivity is built only after the stored role reads 4, so it opens on the
        // auditor home that tab() must find.
        final View home = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), AuditorHomeFragment.class);
        final RecyclerView list = home.findViewById(R.id.order_recycle);
        settle("the pending audit of 城西维修所", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the first laid-out row rather than the adapter, because the order number
                // must actually be shown.
                return list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("2025010041");
            }
        });
        // After the switch there is one pending audit, so the badge reads "1" and the department
        // label has changed.
        assertEquals("1", ((TextView) home.findViewById(R.id.mTvRedNum)).getText().toString());
        assertEquals("城西维修所", ((TextView) home.findViewById(R.id.mTvPartment)).getText().toString());
        ((SmartRefreshLayout) home.findViewById(R.id.check_group_smart)).autoLoadMore();
        // With a single order, load-more finds no further page and toasts "没有更多订单了！"; the wait
        // ends only when that toast is the latest.
        settle("the last page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有更多订单了！".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        switchTo(home, 0);
        settle("the pending audits of 城东维修所", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed because the adapter count can change before the first
                // row is laid out.
                return list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0
                        && texts(list.getChildAt(0)).contains("2025010029");
            }
        });
        // The badge follows the new department's two pending audits.
        assertEquals("2", ((TextView) home.findViewById(R.id.mTvRedNum)).getText().toString());
    }

    @Test
    public void failedRefreshSaysWhy() {
        // This number signs in straight into the auditor home, with no department switch.
        View home = tab(signIn("13800000004"), AuditorHomeFragment.class);
        final RecyclerView list = home.findViewById(R.id.order_recycle);
        settle("the pending audits", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // From here every "GET audit/list" request fails, so the pull below must fail.
        server().setUnavailable("GET audit/list", true);
        pull((SmartRefreshLayout) home.findViewById(R.id.check_group_smart), false);
        settle("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null-checked because no toast may have appeared yet during the first polls.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("服务器超时了");
            }
        });
        // The failed refresh leaves both loaded orders in the list instead of clearing it.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
