/*
 * Switches 13800000005 to the department 城西维修所 through the department popup on a home tab and
 * checks that the role stored in SpUtil follows. On the dispatcher home, the tab stays in place
 * and hides its order-entry icon. On the repairer home, MainActivity starts again with the
 * auditor's tabs.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.util.SpUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 13 on the home tabs: picking the other department of 13800000005 from the popup. */
public class DepartmentSwitchTest extends AppTest {

    /**
     * Returns the view of the first fragment of the given type, and fails the test when
     * MainActivity holds none.
     */
    private static View tab(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view with this id in the newest window holding one (a popup shown over the activity). */
    @SuppressWarnings("unchecked")
    private static View inPopup(int id) throws Exception {
        // Reads WindowManagerGlobal's private mViews list by reflection to reach the root view of
        // every window. This includes the popup, whose views are not inside the activity's
        // hierarchy.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Object global = type.getMethod("getInstance").invoke(null);
        Field field = type.getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> roots = (List<View>) field.get(global);
        // Searches from the newest root backwards, so the popup opened last wins over any older
        // window holding the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows view " + id);
    }

    /** Opens the department popup of the tab and picks 城西维修所. */
    private static void pickWest(View tab) throws Exception {
        click(tab.findViewById(R.id.mLLchangePartment));
        RecyclerView list = (RecyclerView) inPopup(R.id.mRecyclerView);
        // Asserting row 1's title before clicking keeps the test from switching to another
        // department if the rows come in a different order.
        assertEquals("城西维修所", ((TextView) list.getChildAt(1).findViewById(R.id.mTvTitle)).getText().toString());
        click(list.getChildAt(1));
    }

    @Test
    public void dispatcherHomeLosesOrderEntry() throws Exception {
        MainActivity main = signIn("13800000005");
        final View home = tab(main, AdminHomeFragment.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.mImgOrderIn).getVisibility());
        pickWest(home);
        assertEquals("城西维修所", ((TextView) home.findViewById(R.id.mTvPartment)).getText().toString());
        // The icon goes only once the switch has been handled, so the test waits rather than
        // asserting at once.
        waitFor("the 录入 icon to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.mImgOrderIn).getVisibility() == View.GONE;
            }
        });
        // After the switch, the stored role code, role number and department id all describe the
        // auditor role in department 12.
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertEquals(4, SpUtil.getInt("role"));
        assertEquals(12, SpUtil.getInt("partmentId"));
    }

    @Test
    public void repairerHomeRestartsWithTheNewRole() throws Exception {
        // Repairer was the identity used last time, and 城东维修所 still offers it.
        SpUtil.setString("rolecode", "Repairer");
        MainActivity main = signIn("13800000005");
        // Forgets the starts so far, so waitForStart finds the MainActivity launched by the
        // switch, not the one from sign-in.
        forgetStarted();
        pickWest(tab(main, HomePageFragment.class));
        MainActivity again = waitForStart(MainActivity.class);
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertEquals(4, SpUtil.getInt("role"));
        assertEquals("城西维修所", SpUtil.getString("partmentName"));
        // The bottom bar of the restarted main screen begins with the auditor's two tab labels.
        List<String> tabs = texts(again.findViewById(R.id.bottom_bar));
        assertEquals("主页", tabs.get(0));
        assertEquals("工单", tabs.get(1));
    }
}
