package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 24: the repairer's orders tab: five status tabs, load-more, search, detail, my stock. */
public class OrderFragmentTest extends AppTest {

    private MainActivity main;

    private static void until(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    /** Pulls the list as a user would (down to refresh, up to load more) once the layout is idle. */
    private static void pull(final SmartRefreshLayout layout, boolean more) {
        until("refresh layout idle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return layout.getState() == RefreshState.None;
            }
        });
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
    }

    /** Lets the main looper and the network threads run for about two seconds (the tab asks for its first page twice). */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list of the status tab built with the given progress argument. */
    private RecyclerView tab(String progress) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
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
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
        assertTrue(texts(main.findViewById(R.id.tabs)).containsAll(
                java.util.Arrays.asList("全部", "待服务", "服务中", "已完成", "已取消")));
        waitRows("", 10);
        settle();
        pull((SmartRefreshLayout) tab("").getParent(), true);
        waitRows("", 20);

        pager.setCurrentItem(2);
        waitRows("7", 4);
        assertTrue(tab("7").getChildCount() > 0);
        for (int i = 0; i < tab("7").getChildCount(); i++) {
            assertTrue(texts(tab("7").getChildAt(i)).contains("服务中"));
        }
        pager.setCurrentItem(3);
        waitRows("4", 7);

        ((EditText) main.findViewById(R.id.edit_searsh)).setText("2025010024");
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
}
