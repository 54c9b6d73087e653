package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 56: the warehouse keeper's stock tab. */
public class CangkuFragmentTest extends AppTest {

    /** Signs the keeper in and returns the view of the tab fragment of the given type. */
    private View signInKeeper(Class<? extends Fragment> type) {
        MainActivity main = signIn("13800000003");
        // what signing in started (the update screen, the location permission request)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return tab(main, type);
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits, letting time pass for the refresh header, until the list holds the number of rows. */
    private static void waitForRows(final View root, final int count) {
        final RecyclerView list = root.findViewById(R.id.order_recycle);
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Runs the pull-to-refresh (or load-more) listener the fragment gave the list, as the library
     * does when a pull ends: under Robolectric its auto refresh of an attached list ends without
     * calling the listener, so a pull is handed in here.
     */
    private static void pull(View root, boolean up) throws Exception {
        SmartRefreshLayout layout = root.findViewById(R.id.check_group_smart);
        Field listener = SmartRefreshLayout.class.getDeclaredField(up ? "mLoadMoreListener" : "mRefreshListener");
        listener.setAccessible(true);
        if (up) {
            ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } else {
            ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the entry of the popup the app showed last. */
    private static void pick(String entry) {
        click(row((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.mRecyclerView), entry));
    }

    @Test
    public void stockOfAWarehouse() throws Exception {
        View stock = signInKeeper(CangkuFragment.class);
        MainActivity main = (MainActivity) stock.getContext();
        click(((android.view.ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        pull(stock, false);
        waitForRows(stock, 8);
        assertEquals("城东一号仓库", text(stock, R.id.tv_cangku_name));
        assertTrue(ShadowToast.showedToast("操作成功"));
        RecyclerView list = stock.findViewById(R.id.order_recycle);
        assertTrue(texts(row(list, "编号：GD-PE63")).contains("数量：200"));

        click(stock.findViewById(R.id.rel_cangku));
        pick("城东备件仓库");
        waitForRows(stock, 4);
        assertEquals("城东备件仓库", text(stock, R.id.tv_cangku_name));

        ((EditText) stock.findViewById(R.id.edit_searsh)).setText("球阀");
        click(stock.findViewById(R.id.tv_searsh));
        waitForRows(stock, 1);
        assertTrue(texts(row(list, "编号：QF-DN20")).contains("数量：10"));

        ((EditText) stock.findViewById(R.id.edit_searsh)).setText("不存在的配件");
        click(stock.findViewById(R.id.tv_searsh));
        waitForRows(stock, 0);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.rel_list_null).getVisibility());

        // a refresh reloads the warehouses and shows the first one again
        pull(stock, false);
        waitForRows(stock, 8);
        assertEquals("城东一号仓库", text(stock, R.id.tv_cangku_name));
        assertEquals(View.GONE, stock.findViewById(R.id.rel_list_null).getVisibility());
    }
}
