/*
 * Robolectric tests of ChangeRoleActivity, signed in as 13800000005. The grid helper waits until
 * the role list is bound and laid out. ticked reads a role's selection from the visibility of its
 * check mark. Confirming a role writes rolecode, role and the work-order flags through SpUtil. The
 * tests check those values, the toast, and whether the screens finish and MainActivity starts
 * again. They also check the refusals when no role is selected or the department offers none.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.util.SpUtil;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 14: switch identity within the department from the 我的 tab. */
public class ChangeRoleActivityTest extends AppTest {

    /**
     * Both the adapter count and the laid-out child count must equal size, so getChildAt(i) in the
     * tests matches adapter position i.
     */
    private static RecyclerView grid(final ChangeRoleActivity screen, final int size) {
        final RecyclerView grid = screen.findViewById(R.id.mRecyclerView);
        waitFor("the roles", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() == size && grid.getChildCount() == size;
            }
        });
        return grid;
    }

    /**
     * A role counts as selected only while its mTvCheck is VISIBLE.
     */
    private static boolean ticked(RecyclerView grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.mTvCheck).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dispatcherBecomesRepairer() {
        MainActivity main = signIn("13800000005");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        RecyclerView menu = main.findViewById(R.id.mine_recycle);
        // The started-activity record is cleared first, so waitForStart below can only find the
        // screen that this menu row opens.
        forgetStarted();
        click(menu.getChildAt(1));
        ChangeRoleActivity screen = waitForStart(ChangeRoleActivity.class);
        RecyclerView grid = grid(screen, 2);
        assertEquals("调派人员", ((TextView) grid.getChildAt(0).findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("维修师傅", ((TextView) grid.getChildAt(1).findViewById(R.id.mTvTitle)).getText().toString());
        assertTrue(ticked(grid, 0));
        assertFalse(ticked(grid, 1));

        // Selection is single: ticking the second role unticks the first.
        click(grid.getChildAt(1));
        assertFalse(ticked(grid, 0));
        assertTrue(ticked(grid, 1));
        click(screen.findViewById(R.id.mTvComit));
        assertEquals("切换身份成功", ShadowToast.getTextOfLatestToast());
        // Switching to the repairer stores Repairer, role 2 and isOrderIn 0. The screen and the
        // main screen it came from both finish.
        assertEquals("Repairer", SpUtil.getString("rolecode"));
        assertEquals(2, SpUtil.getInt("role"));
        assertEquals(0, SpUtil.getInt("isOrderIn"));
        assertTrue(screen.isFinishing());
        assertTrue(main.isFinishing());

        // The restarted main screen shows the 首页 and 订单 tabs and the sw_jiedan switch.
        MainActivity again = waitForStart(MainActivity.class);
        List<String> tabs = texts(again.findViewById(R.id.bottom_bar));
        assertEquals("首页", tabs.get(0));
        assertEquals("订单", tabs.get(1));
        assertTrue(again.findViewById(R.id.sw_jiedan).isShown());
    }

    /** Confirming the preselected role keeps that role's work-order flags. */
    @Test
    public void keepTheCurrentRole() {
        signIn("13800000005");
        // Signing in as this dispatcher leaves isOrderIn at 1.
        assertEquals(1, SpUtil.getInt("isOrderIn"));
        ChangeRoleActivity screen = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        assertTrue(ticked(grid(screen, 2), 0));
        click(screen.findViewById(R.id.mTvComit));
        assertEquals("切换身份成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Dispatcher", SpUtil.getString("rolecode"));
        assertEquals(1, SpUtil.getInt("isOrderIn"));
        assertEquals(0, SpUtil.getInt("isOrderOut"));
    }

    @Test
    public void refusals() {
        signIn("13800000005");
        // The stored role is not one of this department's: nothing is preselected.
        SpUtil.setString("rolecode", "Auditor");
        // The grid still lists 2 roles, but neither is ticked, so confirming is refused and
        // rolecode stays Auditor.
        ChangeRoleActivity screen = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        grid(screen, 2);
        click(screen.findViewById(R.id.mTvComit));
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        assertEquals("Auditor", SpUtil.getString("rolecode"));
        assertFalse(screen.isFinishing());

        // A department the person holds no role in: the server lists none.
        SpUtil.setInt("partmentId", 13);
        // With partmentId 13 the screen closes by itself and shows 无可切换角色, so the test waits for
        // isFinishing instead of acting.
        final ChangeRoleActivity none = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        waitFor("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.isFinishing();
            }
        });
        assertEquals("无可切换角色", ShadowToast.getTextOfLatestToast());
    }
}
