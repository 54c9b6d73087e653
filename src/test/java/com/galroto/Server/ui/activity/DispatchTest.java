/*
 * Drives the dispatch screens end to end under Robolectric against the back end that AppTest's
 * server() points at. Each test signs in as the dispatcher and goes through openWaitingOrder to
 * open the top order of the home list. From there it either picks a repairer in
 * SelectStaffActivity or a department in OrderOutActivity. openWaitingOrder sets the shared home
 * field and homeShows reads it, so homeShows may only run after openWaitingOrder. The last test
 * changes the order on the server directly and checks that both pickers show the refusal and stay
 * open.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.fragment.AdminHomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 48-50: the dispatcher opens a waiting order, then dispatches it to a repairer or transfers it to another department. */
public class DispatchTest extends AppTest {

    /**
     * Root view of the AdminHomeFragment, filled in by openWaitingOrder; it stays null until that
     * method has run, and homeShows depends on it.
     */
    private View home;

    /** The home tab asks for location at start: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        // Runs before each test and so before signIn creates MainActivity, so the home tab's
        // location request finds both permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Waits until the adapter reports exactly the given number of items and at least one row view
     * is laid out, so the rows can be clicked and not only counted.
     */
    private static void waitRows(final RecyclerView list, final int rows) {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper by 100 ms so that work posted to the main
                // thread, such as adapter updates, runs between checks; without it the list would
                // not change while the test waits.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The adapter null check covers the time before the screen has set one.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    /** Signs in as the dispatcher and opens the newest waiting order (2025010003) from the home list. */
    private AdminOrderDetailActivity openWaitingOrder() {
        MainActivity main = signIn("13800000002");
        // The loop keeps the view of whichever fragment is an AdminHomeFragment; if none is found,
        // home stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdminHomeFragment) {
                home = f.getView();
            }
        }
        RecyclerView list = home.findViewById(R.id.order_recycle);
        // The dispatcher's home list is expected to hold three waiting orders, and row 0 is the
        // newest, whose id the tests check later.
        waitRows(list, 3);
        click(list.getChildAt(0));
        final AdminOrderDetailActivity detail = waitForStart(AdminOrderDetailActivity.class);
        // The detail screen fills its buttons after its data loads, so the dispatch label is
        // polled rather than read once; seeing it means the order has arrived.
        waitFor("the dispatch buttons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.btn_two)).getText().toString().equals("立即派单");
            }
        });
        // Once dispatch is offered, the transfer button must also be labelled and visible, because
        // the transfer test taps it.
        assertEquals("转出订单", ((TextView) detail.findViewById(R.id.btn_one)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_one).getVisibility());
        return detail;
    }

    /** Pulls the home list down and waits for the given number of waiting orders. */
    private void homeShows(int rows) {
        ((SmartRefreshLayout) home.findViewById(R.id.check_group_smart)).autoRefresh();
        // After a successful dispatch or transfer, the order leaves the waiting list, so the three
        // rows become two.
        waitRows((RecyclerView) home.findViewById(R.id.order_recycle), rows);
    }

    @Test
    public void dispatchToAnOnlineRepairer() {
        AdminOrderDetailActivity detail = openWaitingOrder();
        // btn_two is the dispatch button; the picker it opens gets the order id in its id extra.
        click(detail.findViewById(R.id.btn_two));
        SelectStaffActivity pick = waitForStart(SelectStaffActivity.class);
        assertEquals("2025010003", pick.getIntent().getStringExtra("id"));
        RecyclerView staff = pick.findViewById(R.id.mRecyclerView);
        waitRows(staff, 3);

        // Submitting with no staff selected must be refused with a toast, read at once with no
        // wait.
        click(pick.findViewById(R.id.mTvComit));
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());

        EditText name = pick.findViewById(R.id.et_name);
        name.setText("13800000006");
        // An ENTER key-down on the name field starts the search, which narrows the three staff to
        // one match.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitRows(staff, 1);
        click(staff.getChildAt(0));
        click(pick.findViewById(R.id.mTvComit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The name is read from the selected row's first text, so the expected question follows
        // whatever name the server returned.
        String staffName = texts(staff.getChildAt(0)).get(0);
        assertEquals("确定派单给" + staffName + "吗？",
                ((TextView) confirm.findViewById(R.id.mTvContent)).getText().toString());
        // Confirming sends the dispatch; the request completes later, so success is polled through
        // the toast.
        click(confirm.findViewById(R.id.mTvComit));
        waitFor("派单成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "派单成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After success both the picker and the detail screen close, back to the home list.
        assertTrue(pick.isFinishing());
        assertTrue(detail.isFinishing());
        homeShows(2);
    }

    @Test
    public void transferToAnotherDepartment() {
        AdminOrderDetailActivity detail = openWaitingOrder();
        // btn_one is the transfer button and opens the department picker.
        click(detail.findViewById(R.id.btn_one));
        OrderOutActivity out = waitForStart(OrderOutActivity.class);
        RecyclerView depts = out.findViewById(R.id.mRecyclerView);
        waitRows(depts, 2);
        // The first department row holds a single text, the department's name.
        assertEquals("[城西维修所]", texts(depts.getChildAt(0)).toString());

        click(out.findViewById(R.id.mTvComit));
        assertEquals("请选择转派所", ShadowToast.getTextOfLatestToast());

        ((EditText) out.findViewById(R.id.et_name)).setText("城北");
        // Here the search button starts the search rather than ENTER, and the keyword leaves one
        // department.
        click(out.findViewById(R.id.mTvSearch));
        waitRows(depts, 1);
        click(depts.getChildAt(0));
        click(out.findViewById(R.id.mTvComit));
        // This flow is judged by the picker closing, not by a toast.
        waitFor("the transfer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return out.isFinishing();
            }
        });
        assertTrue(detail.isFinishing());
        homeShows(2);
    }

    /** Another dispatcher hands the order out first (straight to the back end): both screens show the server's refusal and stay open. */
    @Test
    public void orderAlreadyDispatchedByAnother() throws Exception {
        AdminOrderDetailActivity detail = openWaitingOrder();
        click(detail.findViewById(R.id.btn_two));
        SelectStaffActivity pick = waitForStart(SelectStaffActivity.class);
        // The transfer picker is opened while the staff picker still exists, so both screens are
        // alive before the order changes on the server.
        click(detail.findViewById(R.id.btn_one));
        OrderOutActivity out = waitForStart(OrderOutActivity.class);
        // The PUT carries the order id, a staff id, the dispatcher's account and a department id
        // in its query string.
        HttpURLConnection other = (HttpURLConnection) new URL(server().url()
                + "water/waterstaff?id=2025010003&staffId=1006&admin=13800000002&deptId=11").openConnection();
        other.setRequestMethod("PUT");
        // A 200 confirms the order really changed state before the app tries either action.
        assertEquals(200, other.getResponseCode());
        other.disconnect();

        RecyclerView staff = pick.findViewById(R.id.mRecyclerView);
        waitRows(staff, 3);
        click(staff.getChildAt(0));
        click(pick.findViewById(R.id.mTvComit));
        // The latest dialog is the dispatch question raised by the submit above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTvComit));
        waitToast("该订单已派单");
        assertFalse(pick.isFinishing());

        RecyclerView depts = out.findViewById(R.id.mRecyclerView);
        waitRows(depts, 2);
        click(depts.getChildAt(0));
        click(out.findViewById(R.id.mTvComit));
        waitToast("该订单已派单，不支持转派");
        assertFalse(out.isFinishing());
        // Neither refusal may close the detail screen underneath.
        assertFalse(detail.isFinishing());
    }

    /**
     * Unlike waitRows, this does not advance the looper itself; it matches only when the latest
     * toast equals the text exactly.
     */
    private static void waitToast(final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
