/*
 * Drives the repairer's home tab through MainActivity sessions signed in by phone number, checking
 * the on-duty switch against the stored isOnline flag, the waiting-order list and its red badge, a
 * refresh after an order is taken from outside the app, and the position report. Each test acts on
 * the live views and then waits on a condition read back from those views, from SpUtil or from the
 * back end. The back end's state is read through the private db field of server(), parsed as JSON.
 * The helpers list() and badge() always read whichever MainActivity main holds at that moment.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.util.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21-23: the repairer's home tab: on-duty switch, orders waiting for me, position report. */
public class HomePageFragmentTest extends AppTest {

    /**
     * Holds the screen of the current test; tests that rebuild MainActivity reassign it so the
     * helpers read the newest screen.
     */
    private MainActivity main;

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.order_recycle);
    }

    private void waitRows(final int rows) {
        until(rows + " orders waiting", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the adapter's item count, not the attached children, so rows scrolled
                // off screen still count.
                return list().getAdapter().getItemCount() == rows;
            }
        });
    }

    /**
     * Returns the red count text, which the tests expect to equal the row count, for example "10"
     * after sign-in.
     */
    private String badge() {
        return ((TextView) main.findViewById(R.id.mTvRedNum)).getText().toString();
    }

    /** The staff record as the back end holds it (the location report has no screen). */
    private JSONObject staffOnServer(String id) throws Exception {
        // Reads the private db field by reflection and parses its toString as JSON, so that text
        // must be an object holding a staff array.
        Field db = server().getClass().getDeclaredField("db");
        db.setAccessible(true);
        JSONArray staff = new JSONObject(db.get(server()).toString()).getJSONArray("staff");
        for (int i = 0; i < staff.length(); i++) {
            if (id.equals(staff.getJSONObject(i).getString("id"))) {
                return staff.getJSONObject(i);
            }
        }
        // A missing id fails the test instead of returning null, so callers can call has() on the
        // result directly.
        throw new AssertionError("no staff " + id);
    }

    @Test
    public void onDutySwitch() {
        main = signIn("13800000001");
        final Switch sw = (Switch) main.findViewById(R.id.sw_jiedan);
        // The on-duty state from the server must show first; a click before that would toggle a
        // state the server had not set.
        until("switch on from the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sw.isChecked();
            }
        });
        click(sw);
        // Each click's stored result is awaited before the next click, so the flag is seen going
        // off and then back on, in that order.
        until("offline stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SpUtil.getBoolean("isOnline");
            }
        });
        click(sw);
        until("online stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SpUtil.getBoolean("isOnline");
            }
        });

        // The server no longer knows the stored phone: its refusal is shown and the flag stays.
        SpUtil.setString("staffPhone", "13899999999");
        // This new activity is built after staffPhone changed, and main is reassigned so later
        // lookups read this screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Switch sw2 = (Switch) main.findViewById(R.id.sw_jiedan);
        // Gives the new screen a second of main-looper time to settle its start-up work before the
        // switch is forced on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Forced on so that the click below asks to go off duty.
        sw2.setChecked(true);
        // Clearing earlier toasts keeps shownToastCount from being satisfied by a toast that came
        // before this click.
        ShadowToast.reset();
        click(sw2);
        until("refusal shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0 && "该手机号未注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The switch shows off, but isOnline keeps the true stored by the earlier toggle, so the
        // refused request wrote nothing.
        assertFalse(sw2.isChecked());
        assertTrue(SpUtil.getBoolean("isOnline"));
    }

    @Test
    public void ordersWaitingForMe() {
        main = signIn("13800000001");
        // The first page holds 10; the load-more pull (true) brings 12 in all, and the badge
        // follows the count both times.
        waitRows(10);
        assertEquals("10", badge());
        pull((SmartRefreshLayout) main.findViewById(R.id.check_group_smart), true);
        waitRows(12);
        assertEquals("12", badge());

        // The first row's text is taken before the click, so the orderid handed to the detail can
        // be checked against what that row showed.
        String first = texts(list().getChildAt(0)).toString();
        // Empties the queue of started activities so only what this click starts is found.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(list().getChildAt(0));
        AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        String orderId = detail.getIntent().getStringExtra("orderid");
        assertTrue(first + " / " + orderId, first.contains(orderId));
    }

    /** The top order is accepted on another device: pulled again, the rows move up and each keeps its own type's icon. */
    @Test
    public void rowsMovedUpShowTheirOwnTypeIcon() throws Exception {
        main = signIn("13800000001");
        waitRows(10);
        // Binds and recycles the row views once before the data changes, so the second pass at the
        // end rebinds reused views.
        scrollThrough(list());
        settle();
        // Staff 1001 accepts order 2025010015 through a raw HTTP PUT outside the app, so the list
        // only learns of it on a refresh.
        HttpURLConnection other = (HttpURLConnection) new URL(server().url()
                + "water/staffaccept?id=2025010015&staffId=1001").openConnection();
        other.setRequestMethod("PUT");
        // Without a 200 the list would not change, and the wait below would then fail for an
        // unrelated reason.
        assertEquals(200, other.getResponseCode());
        other.disconnect();
        // false means pull down to refresh, not load more.
        pull((SmartRefreshLayout) main.findViewById(R.id.check_group_smart), false);
        until("the accepted order gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A top row showing 2025010014 means 2025010015 was removed and the rows below it
                // moved up by one.
                return texts(list().getChildAt(0)).contains("2025010014");
            }
        });
        scrollThrough(list());
    }

    @Test
    public void acceptedOrderLeavesTheListOnRefresh() {
        // This repairer has exactly one waiting order, so accepting it empties the list.
        main = signIn("13800000006");
        waitRows(1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(list().getChildAt(0));
        final AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        until("detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(detail.findViewById(R.id.tv_details_states)).contains("待接单");
            }
        });
        // btn_two accepts the order; the state text moves from 待接单 to 待服务.
        click(detail.findViewById(R.id.btn_two));
        until("accepted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(detail.findViewById(R.id.tv_details_states)).contains("待服务");
            }
        });
        // Back on the main screen the list still holds the accepted row until the pull below.
        detail.finish();

        pull((SmartRefreshLayout) main.findViewById(R.id.check_group_smart), false);
        until("empty view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.rel_list_null).getVisibility() == View.VISIBLE;
            }
        });
        // With no orders left, mRlMsg is hidden as well as the empty view being shown.
        assertEquals(View.GONE, main.findViewById(R.id.mRlMsg).getVisibility());
    }

    @Test
    public void positionReportedOnlyWithLocationPermission() throws Exception {
        main = signIn("13800000001");
        // Only the precise location allowed: the screen says so and reports nothing.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Two results, the first granted and the second denied, form the partial grant that the
        // toast reports.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        until("partial grant shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取部分权限成功，但部分权限未正常授予".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Three seconds of looper time give a report the chance to happen, so the missing lat
        // really means nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(staffOnServer("1001").has("lat"));

        // Granted at application level, so the next activity finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("position on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return staffOnServer("1001").has("lat");
            }
        });
        // Compared as strings, so the stored value must have exactly this four-decimal form.
        assertEquals("34.7466", staffOnServer("1001").getString("lat"));
        assertEquals("113.6253", staffOnServer("1001").getString("lon"));
    }
}
