/*
 * Tests MapActivity as opened from OrderInActivity's address field. With location granted, it
 * lists places near the fix, turns a tapped point into an address line, reports a keyword that
 * finds nothing, and returns the picked search result to OrderInActivity. Without permission, it
 * reports the failed location and the failed empty search. settle advances the main looper on each
 * poll so that results posted there get to run before each check.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.galroto.Server.AppTest;
import com.galroto.Server.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 52: picking the repair address on the map for the order being entered. */
public class MapActivityTest extends AppTest {

    private static void settle(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The 100 ms advance is what lets work posted to the main thread run; the
                // conditions themselves only read views or toasts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    private static MapActivity openMap(OrderInActivity in) {
        // Tapping the address field of the order being entered starts MapActivity, so the pick can
        // flow back into that field.
        click(in.findViewById(R.id.mTvAddress));
        return waitForStart(MapActivity.class);
    }

    /** A tall screen, so that more than one place of the list is laid out. */
    @Test
    @Config(qualifiers = "h1280dp")
    public void locateSearchTapAndPick() {
        // Granted before OrderInActivity is built, so the map can get a fix as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OrderInActivity in = Robolectric.buildActivity(OrderInActivity.class).setup().get();
        final MapActivity map = openMap(in);
        final RecyclerView places = map.findViewById(R.id.mRecyclerView);
        // Waits for at least one nearby place to be laid out; the location line is expected to
        // show the fix's address by then.
        settle("the places near the fix", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return places.getChildCount() > 0;
            }
        });
        assertEquals("当前位置信息:河南省郑州市中原区中原西路233号",
                ((TextView) map.findViewById(R.id.location_info)).getText().toString());

        MapView mapView = map.findViewById(R.id.map);
        // The projection turns a fixed coordinate into screen pixels, so the tap lands on that
        // point wherever the camera is.
        Point park = mapView.getMap().getProjection().toScreenLocation(new LatLng(34.7657, 113.6884));
        // A down and an up at the same pixel, 10 ms apart, form a tap, after which exactly one
        // marker must be on the map.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, park.x, park.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, park.x, park.y, 0));
        assertEquals(1, mapView.getMap().getMapScreenMarkers().size());
        settle("the tapped point's address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) map.findViewById(R.id.location_info)).getText().toString().contains("紫荆山");
            }
        });

        EditText keyword = map.findViewById(R.id.mEtSearch);
        keyword.setText("火星基地");
        // A keyword that finds nothing must produce the error toast.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle("地址错误", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "地址错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        keyword.setText("公园");
        // This time the search button starts the search; there must be more than one result, and
        // the first must contain the keyword.
        click(map.findViewById(R.id.mTvSearch));
        settle("parks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return places.getAdapter().getItemCount() > 1 && texts(places.getChildAt(0)).get(0).contains("公园");
            }
        });
        // Picks the second result, which the tall screen keeps laid out; its first text is then
        // compared with the address shown back in OrderInActivity.
        click(places.getChildAt(1));
        String picked = texts(places.getChildAt(1)).get(0);
        // The title's right action confirms the pick and closes the map.
        click(map.findViewById(R.id.tv_title_right));
        assertTrue(map.isFinishing());
        assertEquals(picked, ((TextView) in.findViewById(R.id.mTvAddress)).getText().toString());
    }

    @Test
    public void noLocationPermission() {
        // No permission is granted in this test, so locating must fail.
        OrderInActivity in = Robolectric.buildActivity(OrderInActivity.class).setup().get();
        MapActivity map = openMap(in);
        settle("定位失败", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "定位失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A search with no keyword fails, and says so.
        click(map.findViewById(R.id.mTvSearch));
        settle("地址错误", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "地址错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
