package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.galroto.Server.ui.activity.SelectStaffActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 46: the dispatcher's home tab lists the orders waiting for dispatch. */
public class AdminHomeFragmentTest extends AppTest {

    /** The home tab asks for location at start: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdminHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no AdminHomeFragment");
    }

    private RecyclerView loaded(final View home, final int rows) {
        final RecyclerView list = home.findViewById(R.id.order_recycle);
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
        RecyclerView list = loaded(home, 3);
        assertEquals("3", ((TextView) home.findViewById(R.id.mTvRedNum)).getText().toString());
        assertEquals("城区供水有限公司", ((TextView) home.findViewById(R.id.tv_my_left)).getText().toString());
        assertTrue(texts(list.getChildAt(0)).contains("待派单"));
        ((SmartRefreshLayout) home.findViewById(R.id.check_group_smart)).autoLoadMore();
        waitFor("the last page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "没有更多订单了！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        click(list.getChildAt(0).findViewById(R.id.mTvGrant));
        SelectStaffActivity pick = waitForStart(SelectStaffActivity.class);
        assertEquals("2025010003", pick.getIntent().getStringExtra("id"));
    }

    @Test
    public void dispatcherWithoutDispatchRight() {
        View home = home(signIn("13800000005"));
        RecyclerView list = loaded(home, 3);
        click(list.getChildAt(0).findViewById(R.id.mTvGrant));
        assertEquals("无派单权限", ShadowToast.getTextOfLatestToast());
    }
}
