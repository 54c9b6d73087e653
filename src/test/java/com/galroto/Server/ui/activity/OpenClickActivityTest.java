/*
 * Tests how OpenClickActivity routes a notification whose "message" extra is a JSON string built
 * by message(phone, n). A test signs in where a session is needed, opens the activity from the
 * notification, waits for the screen it starts, then checks the session values stored in SpUtil.
 * When the role or department must change, afterSwitch empties the application's started-activity
 * queue on each poll until the detail screen appears. It also requires that MainActivity was among
 * those starts, then builds the detail from the matching intent. The cold-start test clears
 * subscribers and recorded starts first, so only the notification's own starts are seen.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galroto.Server.AppTest;
import com.galroto.Server.ui.activity.auditor.AuditorDetailsActivity;
import com.galroto.Server.util.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 10 and 11: a notification click opens OpenClickActivity with the message; it opens the
 * detail screen, switches role or department first (MainActivity then routes the "reload"), says
 * the user lacks the role, or sends a signed-out user to sign in.
 */
public class OpenClickActivityTest extends AppTest {

    /** Location was granted on this device before (the home tabs ask for it). */
    @Before
    public void deviceState() {
        // Granted on the application's shadow, so every activity built in the test finds location
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Opens the app from a notification carrying the message. */
    private static OpenClickActivity openFromNotification(String message) {
        // setup() runs the activity's routing before this returns; the activity is returned so
        // tests can check isFinishing.
        return Robolectric.buildActivity(OpenClickActivity.class, new Intent().putExtra("message", message)).setup().get();
    }

    /** Waits for a role switch: MainActivity is started again, then the "reload" opens the detail screen. */
    private static <T extends Activity> T afterSwitch(final Class<T> detail) {
        // Both lists live outside the callable because waitFor may call it many times: started
        // keeps every class seen across polls, and found keeps the matching intents.
        final List<String> started = new ArrayList<String>();
        final List<Intent> found = new ArrayList<Intent>();
        waitFor(detail.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                // The whole queue is drained on each poll, so a MainActivity start queued before
                // the detail is still recorded.
                while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    started.add(intent.getComponent().getClassName());
                    if (detail.getName().equals(intent.getComponent().getClassName())) {
                        found.add(intent);
                    }
                }
                return !found.isEmpty();
            }
        });
        // The detail must have come through a restart of MainActivity, not straight from the
        // notification screen.
        assertTrue(started.contains(MainActivity.class.getName()));
        // The detail is built from the first matching intent, so the extras the app put on it
        // reach the detail screen.
        return Robolectric.buildActivity(detail, found.get(0)).setup().get();
    }

    @Test
    public void signedOutGoesToSignIn() throws Exception {
        // No signIn runs first, so there is no session: the user is sent to SendCodeActivity and
        // the notification screen finishes.
        OpenClickActivity open = openFromNotification(message("13800000002", 4));
        waitForStart(SendCodeActivity.class);
        assertTrue(open.isFinishing());
    }

    @Test
    public void ownRoleOpensDetail() throws Exception {
        // In each case the signed-in phone is the one the message was built for, so no switch is
        // needed and the detail opens directly.
        signIn("13800000001");
        OpenClickActivity repair = openFromNotification(message("13800000001", 1));
        // assertShows checks that the detail screen shows this order number.
        assertShows(waitForStart(AdminOrderDetailActivity.class), "2025010004");
        assertTrue(repair.isFinishing());

        signIn("13800000002");
        openFromNotification(message("13800000002", 4));
        assertShows(waitForStart(AdminOrderDetailActivity.class), "2025010001");

        signIn("13800000004");
        openFromNotification(message("13800000004", 10));
        assertShows(waitForStart(AuditorDetailsActivity.class), "2025010028");

        signIn("13800000003");
        openFromNotification(message("13800000003", 6));
        // This message kind opens the return detail for slip 504.
        assertShows(waitForStart(RetrunDetailsActivity.class), "504");
        openFromNotification(message("13800000003", 8));
        PileDetailsActivity pile = waitForStart(PileDetailsActivity.class);
        // PileDetailsActivity receives cangkuid 1; the default of 0 would show that the extra was
        // missing.
        assertEquals(1, pile.getIntent().getIntExtra("cangkuid", 0));
        assertShows(pile, "507");
    }

    @Test
    public void otherRoleInSameDepartmentSwitchesRole() throws Exception {
        // This user starts as a Dispatcher in department 11, as the assertions here and in the
        // next test show.
        MainActivity main = signIn("13800000005");
        assertEquals("Dispatcher", SpUtil.getString("rolecode"));
        // A repair-order message for this staff member's order 42, in the server's form.
        JsonObject repair = JsonParser.parseString(message("13800000005", 11)).getAsJsonObject();
        // Two fields of the parsed message are rewritten so that it points at order 2025010042
        // with msgChildType 2.
        repair.addProperty("msgChildType", 2);
        repair.addProperty("waterId", "2025010042");
        openFromNotification(repair.toString());
        AdminOrderDetailActivity order = afterSwitch(AdminOrderDetailActivity.class);
        // The switch finishes the MainActivity that was running before the notification.
        assertTrue(main.isFinishing());
        // After the switch the stored session reads rolecode "Repairer" with role number 2.
        assertEquals("Repairer", SpUtil.getString("rolecode"));
        assertEquals(2, SpUtil.getInt("role"));
        assertShows(order, "2025010042");
    }

    @Test
    public void otherDepartmentSwitchesDepartmentAndRole() throws Exception {
        MainActivity main = signIn("13800000005");
        // Department 11 before the switch; the message leads to department 12 and the Auditor
        // role, number 4.
        assertEquals(11, SpUtil.getInt("partmentId"));
        openFromNotification(message("13800000005", 12));
        AuditorDetailsActivity audit = afterSwitch(AuditorDetailsActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(12, SpUtil.getInt("partmentId"));
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertEquals(4, SpUtil.getInt("role"));
        assertShows(audit, "2025010041");
    }

    /** Tapped while the app is not running: the main screen the switch starts still routes the message. */
    @Test
    public void switchFromAColdStart() throws Exception {
        signIn("13800000005");
        // The app's process has ended: its screens are gone, the stored session stays.
        forgetSubscribers();
        forgetStarted();
        openFromNotification(message("13800000005", 12));
        // The notification must first start MainActivity and then the detail screen, with no
        // earlier screens alive.
        waitForStart(MainActivity.class);
        // The stored session is updated even though no screen from the earlier run remains.
        assertShows(waitForStart(AuditorDetailsActivity.class), "2025010041");
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertEquals(12, SpUtil.getInt("partmentId"));
    }

    @Test
    public void missingRoleIsToldToUser() throws Exception {
        signIn("13800000001");
        // While 13800000001 is signed in, messages built for other phones only show a toast naming
        // the missing permission.
        openFromNotification(message("13800000004", 10));
        assertEquals("该部门下暂无审核工单权限", ShadowToast.getTextOfLatestToast());
        openFromNotification(message("13800000003", 6));
        assertEquals("该部门下暂无仓库管理权限", ShadowToast.getTextOfLatestToast());
        // rolecode stays "Repairer", so a refused message changes no part of the session.
        assertEquals("Repairer", SpUtil.getString("rolecode"));
    }
}
