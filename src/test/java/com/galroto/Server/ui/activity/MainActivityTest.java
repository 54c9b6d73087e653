/*
 * Exercises how MainActivity reacts to starting and to EventBus messages. A start or a reload
 * event refetches the profile into SpUtil. A reload with a rejected token clears the saved sign-in
 * and opens SendCodeActivity only once. A reload carrying a warehouse message opens the matching
 * slip screen.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galroto.Server.AppTest;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.util.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6, 9 and 11 on MainActivity: profile refresh, forced sign-out on an expired token, "reload" with a message. */
public class MainActivityTest extends AppTest {

    /** Location was granted on this device before (the home tabs ask for it). */
    @Before
    public void deviceState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    @Test
    public void profileIsRefreshedOnStartAndOnReload() {
        signIn("13800000001");
        // The name saved by sign-in; the next steps overwrite it with "old" and expect each
        // refresh to bring it back.
        String name = SpUtil.getString("staffName");
        assertFalse(name.isEmpty());

        SpUtil.setString("staffName", "old");
        // A fresh MainActivity must fetch the profile again when it starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForName(name);

        SpUtil.setString("staffName", "old");
        // The reload event alone, with no new activity, must trigger the same refetch.
        EventBus.getDefault().post(new EventBusMsgEntity("reload"));
        waitForName(name);
    }

    @Test
    public void expiredTokenSignsOutOnce() {
        MainActivity main = signIn("13800000002");
        // A token the server does not accept, so the request made on the next reload is refused.
        SpUtil.setString("token", "stale");
        EventBus.getDefault().post(new EventBusMsgEntity("reload"));
        waitForStart(SendCodeActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SpUtil.getBoolean("isLogin"));
        assertEquals("", SpUtil.getString("token"));
        assertEquals("", SpUtil.getString("staffPhone"));

        EventBus.getDefault().post(new EventBusMsgEntity("token"));
        // Idling first lets any handler of the token event run before the started intents are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent again;
        // Drains every started intent; none may target SendCodeActivity, so the sign-out screen
        // opens only once.
        while ((again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(SendCodeActivity.class.getName().equals(again.getComponent().getClassName()));
        }
    }

    @Test
    public void reloadWithWarehouseMessageOpensSlip() throws Exception {
        signIn("13800000003");
        // The message built with 6 opens RetrunDetailsActivity, and the one built with 7 below
        // opens PileDetailsActivity, each for warehouse 1.
        EventBus.getDefault().post(new EventBusMsgEntity("reload", message("13800000003", 6)));
        RetrunDetailsActivity ret = waitForStart(RetrunDetailsActivity.class);
        assertShows(ret, "504");
        assertEquals(1, SpUtil.getInt("wareHouseId"));

        // Resetting the warehouse id proves that the second message sets it again rather than
        // leaving the earlier value.
        SpUtil.setInt("wareHouseId", 0);
        EventBus.getDefault().post(new EventBusMsgEntity("reload", message("13800000003", 7)));
        PileDetailsActivity pile = waitForStart(PileDetailsActivity.class);
        assertEquals(1, pile.getIntent().getIntExtra("cangkuid", 0));
        assertShows(pile, "506");
        assertEquals(1, SpUtil.getInt("wareHouseId"));
    }
}
