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

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.AdminOrderDetailActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 47: the dispatcher's order tab with five status tabs, search, and 派单 on a waiting order. */
public class OrderFragmentTest extends AppTest {

    /** The home tab asks for location at start: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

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
        final MainActivity main = signIn("13800000002");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        View orders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = f.getView();
            }
        }
        assertEquals("[全部, 待接单, 待完成, 已完成, 已取消]", texts(orders.findViewById(R.id.tabs)).toString());
        final Map<String, View> tabs = new HashMap<String, View>();
        waitFor("the first two tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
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
                return waiting.getAdapter().getItemCount() == 10 && texts(waiting.getChildAt(0)).contains("待接单");
            }
        });
        waitFor(all, "the first page of all orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() == 10;
            }
        });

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
        assertTrue(texts(all.getChildAt(0)).contains("待派单"));
        click(all.getChildAt(0).findViewById(R.id.mTvGrant));
        assertEquals("2025010002", waitForStart(SelectStaffActivity.class).getIntent().getStringExtra("id"));
        click(all.getChildAt(0));
        assertEquals("2025010002", waitForStart(AdminOrderDetailActivity.class).getIntent().getStringExtra("orderid"));
    }
}
