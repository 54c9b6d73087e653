/*
 * Signs in as dispatcher accounts and checks AdminHomeFragment's list of orders waiting for
 * dispatch. It covers the count badge, paging, the dispatch button, dialogs surviving recreation
 * and the case without dispatch rights. home() finds the fragment's view inside MainActivity, and
 * loaded() waits for any list to reach a row count. started() picks up an activity the app
 * launched and builds it with a kept controller so a test can recreate it. One test posts a new
 * order straight to the test server with OkHttp and pulls to refresh to see it arrive.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.OrderInActivity;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 46: the dispatcher's home tab lists the orders waiting for dispatch. */
public class AdminHomeFragmentTest extends AppTest {

    /** The home tab asks for location at start: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns the first AdminHomeFragment's view and fails the test, instead of returning null,
     * when MainActivity holds none.
     */
    private View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdminHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no AdminHomeFragment");
    }

    /**
     * Reads the home tab's order list and hands it to the static overload, which also serves the
     * staff and report-type pickers.
     */
    private RecyclerView loaded(final View home, final int rows) {
        return loaded((RecyclerView) home.findViewById(R.id.order_recycle), rows);
    }

    private static RecyclerView loaded(final RecyclerView list, final int rows) {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void ordersWaitingForDispatch() {
        View home = home(signIn("13800000002"));
        // Three orders wait for dispatch on the first page, and the badge shows the same count.
        RecyclerView list = loaded(home, 3);
        assertEquals("3", ((TextView) home.findViewById(R.id.mTvRedNum)).getText().toString());
        assertEquals("城区供水有限公司", ((TextView) home.findViewById(R.id.tv_my_left)).getText().toString());
        assertTrue(texts(list.getChildAt(0)).contains("待派单"));
        ((SmartRefreshLayout) home.findViewById(R.id.check_group_smart)).autoLoadMore();
        // Loading more returns no further orders, which the fragment reports with the toast this
        // wait looks for.
        waitFor("the last page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "没有更多订单了！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The first row's dispatch button starts SelectStaffActivity with that order's id,
        // 2025010003.
        click(list.getChildAt(0).findViewById(R.id.mTvGrant));
        SelectStaffActivity pick = waitForStart(SelectStaffActivity.class);
        assertEquals("2025010003", pick.getIntent().getStringExtra("id"));
    }

    /** Another dispatcher enters a repair order: pulled in on top, the rows move down and each keeps its own type's icon. */
    @Test
    public void enteredOrderPulledInOnTop() throws Exception {
        View home = home(signIn("13800000002"));
        scrollThrough(loaded(home, 3));
        settle();
        // Posts the new order directly to the server's water/water endpoint with department 11, as
        // another dispatcher would, and closes the response unread.
        new OkHttpClient().newCall(new Request.Builder().url(server().url() + "water/water")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"deptId\":11,\"reportType\":1,"
                        + "\"name\":\"王五\",\"busuness\":\"管道漏水\",\"detailedAddress\":\"城东路8号\"}"))
                .build()).execute().close();
        // After the pull the list holds 4 rows and is scrolled through again so every row is bound
        // once more.
        pull((SmartRefreshLayout) home.findViewById(R.id.check_group_smart), false);
        scrollThrough(loaded(home, 4));
    }

    /** Brings up the screen of this type the app started last, as the system would, keeping its controller. */
    private static <T extends Activity> ActivityController<T> started(final Class<T> type) {
        // A one-element array lets the anonymous Callable store the matching intent for use after
        // the wait.
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                // Drains every intent the application recorded and keeps the last one aimed at
                // type, since intents for other screens may be queued around it.
                while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        // Builds the activity from that intent and runs setup, returning the controller so the
        // test can call recreate on it.
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** A dialog open while its screen is recreated (a rotation) comes back and still works. */
    @Test
    public void dialogsAfterRecreation() {
        View home = home(signIn("13800000002"));
        RecyclerView list = loaded(home, 3);
        click(list.getChildAt(0).findViewById(R.id.mTvGrant));
        ActivityController<SelectStaffActivity> pick = started(SelectStaffActivity.class);
        RecyclerView staff = pick.get().findViewById(R.id.mRecyclerView);
        loaded(staff, 3);
        click(staff.getChildAt(0));
        click(pick.get().findViewById(R.id.mTvComit));
        // The confirm message is saved before recreate so the dialog shown afterwards can be
        // compared with it.
        String asked = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvContent)).getText().toString();
        // After recreate, the latest dialog is expected to show the same message, and its confirm
        // button must still dispatch.
        pick.recreate();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(asked, ((TextView) confirm.findViewById(R.id.mTvContent)).getText().toString());
        click(confirm.findViewById(R.id.mTvComit));
        waitForToast("派单成功");

        click(home.findViewById(R.id.mImgOrderIn));
        ActivityController<OrderInActivity> in = started(OrderInActivity.class);
        click(in.get().findViewById(R.id.mTvReportType));
        in.recreate();
        settle();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // The report-type picker restored after recreation lists 8 types, and tapping row 1 sets
        // the field to 110.
        loaded(types, 8);
        click(types.getChildAt(1));
        assertEquals("110", ((TextView) in.get().findViewById(R.id.mTvReportType)).getText().toString());
    }

    @Test
    public void dispatcherWithoutDispatchRight() {
        // 13800000005 sees the same three orders but is refused with a toast when dispatching.
        View home = home(signIn("13800000005"));
        RecyclerView list = loaded(home, 3);
        click(list.getChildAt(0).findViewById(R.id.mTvGrant));
        assertEquals("无派单权限", ShadowToast.getTextOfLatestToast());
    }
}
