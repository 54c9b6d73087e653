/*
 * Checks the 我的 tab (MineFragment): the signed-in person's name, sex icon, role and department,
 * the department picker and what a pick stores, and the popup that calls the command centre.
 * Popups are not in the activity's view tree, so inPopup reaches the platform's list of window
 * roots by reflection and searches the newest window first. started() drains the application's
 * record of started activities; tests call it once to discard earlier starts, then again to see
 * only what the next action started. Session values written by a department switch are read back
 * through SpUtil, some of them only after waiting for the server's role list.
 */
package com.galroto.Server.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.util.SpUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 12, 13 and 15: the "我的" tab shows the profile, switches department and calls the command centre. */
public class MineFragmentTest extends AppTest {

    /** Opens the third tab of MainActivity and returns its MineFragment's view. */
    private static View mineTab(MainActivity main) {
        // Index 2 is the third entry of the bottom bar; the fragment is then found by type among
        // those the activity's manager holds.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Throws instead of returning null so a missing tab fails at this point.
        throw new AssertionError("no MineFragment");
    }

    /** The view with this id in the newest window holding one (a popup shown over the activity). */
    @SuppressWarnings("unchecked")
    private static View inPopup(int id) throws Exception {
        // WindowManagerGlobal is a hidden platform class reached by name; its mViews field holds
        // each window's root view in the order the windows were added.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Object global = type.getMethod("getInstance").invoke(null);
        Field field = type.getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> roots = (List<View>) field.get(global);
        // Searching from the end returns the newest window first, so a popup wins over the
        // activity when both contain the id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows view " + id);
    }

    /** Class names of the activities the app started since the last look. */
    private static List<String> started() {
        List<String> names = new ArrayList<String>();
        Intent intent;
        // Each call removes one intent, so the loop empties the queue and a second call right
        // after returns an empty list.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An implicit intent has no component, so its action is recorded instead, for example
            // ACTION_DIAL.
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource each drawable was made from, so icons are compared by
        // resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheSignedInRepairer() {
        View mine = mineTab(signIn("13800000001"));
        assertEquals("张建国", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        TextView sex = mine.findViewById(R.id.tv_mine_sex);
        assertEquals("男", sex.getText().toString());
        // Index 0 of the compound drawables is the left one, which carries the sex icon.
        assertEquals(R.mipmap.icon_mine_sex_man, resId(sex.getCompoundDrawables()[0]));
        assertEquals("维修师傅", ((TextView) mine.findViewById(R.id.tv_mine_role)).getText().toString());
        assertEquals("城东维修所", ((TextView) mine.findViewById(R.id.tv_mine_department)).getText().toString());
        // The department shows in two places, and both must agree.
        assertEquals("城东维修所", ((TextView) mine.findViewById(R.id.mTvPartment)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mLLchangePartment).getVisibility());
        // No photo on file: Glide ends on the male placeholder.
        final ImageView head = mine.findViewById(R.id.iv_mine_head);
        // The image loads asynchronously, so the check is repeated until the placeholder's
        // resource is set.
        waitFor("the avatar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return head.getDrawable() != null && resId(head.getDrawable()) == R.mipmap.icon_head_man;
            }
        });
    }

    @Test
    public void womanKeeperHasNoDepartmentSwitch() {
        View mine = mineTab(signIn("13800000008"));
        TextView sex = mine.findViewById(R.id.tv_mine_sex);
        assertEquals("女", sex.getText().toString());
        assertEquals(R.mipmap.icon_mine_sex_woman, resId(sex.getCompoundDrawables()[0]));
        assertEquals("仓库员", ((TextView) mine.findViewById(R.id.tv_mine_role)).getText().toString());
        assertEquals("城西维修所", ((TextView) mine.findViewById(R.id.tv_mine_department)).getText().toString());
        // For this keeper the department switch is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.mLLchangePartment).getVisibility());
    }

    @Test
    public void switchesDepartment() throws Exception {
        MainActivity main = signIn("13800000005");
        // Recorded before the switch, so the Auditor value later shows that the switch rewrote it.
        assertEquals("Dispatcher", SpUtil.getString("rolecode"));
        final View mine = mineTab(main);
        assertEquals("调派人员", ((TextView) mine.findViewById(R.id.tv_mine_role)).getText().toString());
        click(mine.findViewById(R.id.mLLchangePartment));
        RecyclerView list = (RecyclerView) inPopup(R.id.mRecyclerView);
        // Two departments are offered; the current one (城东维修所) is green #13CD70 and the other is
        // white.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView east = list.getChildAt(0).findViewById(R.id.mTvTitle);
        TextView west = list.getChildAt(1).findViewById(R.id.mTvTitle);
        assertEquals("城东维修所", east.getText().toString());
        assertEquals(Color.parseColor("#13CD70"), east.getCurrentTextColor());
        assertEquals("城西维修所", west.getText().toString());
        assertEquals(Color.WHITE, west.getCurrentTextColor());

        // Discards the starts made during sign-in.
        started();
        click(list.getChildAt(1));
        // The department id and both labels change right away, while the role values arrive later
        // from the server, hence the wait below.
        assertEquals(12, SpUtil.getInt("partmentId"));
        assertEquals("城西维修所", ((TextView) mine.findViewById(R.id.tv_mine_department)).getText().toString());
        assertEquals("城西维修所", ((TextView) mine.findViewById(R.id.mTvPartment)).getText().toString());
        waitFor("the roles of 城西维修所", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Auditor".equals(SpUtil.getString("rolecode"));
            }
        });
        // Auditor is stored as role 4 with both order flags at 0.
        assertEquals(4, SpUtil.getInt("role"));
        assertEquals(0, SpUtil.getInt("isOrderIn"));
        assertEquals(0, SpUtil.getInt("isOrderOut"));
        assertTrue(SpUtil.getString("roleList").contains("\"Auditor\""));
        assertEquals("城西维修所", SpUtil.getString("partmentName"));
        // The tab itself starts nothing: the new role shows from the next start.
        assertEquals(new ArrayList<String>(), started());
    }

    /** The kept role brings its own rights: 13800000005 stays a repairer in 城东维修所, without the dispatcher's order entry. */
    @Test
    public void keptRoleBringsItsRights() throws Exception {
        // Stored before sign-in as the role code the switch is expected to keep.
        SpUtil.setString("rolecode", "Repairer");
        View mine = mineTab(signIn("13800000005"));
        click(mine.findViewById(R.id.mLLchangePartment));
        // Cleared once the popup is open, so the wait below can only pass on a role list written
        // by this pick.
        SpUtil.setString("roleList", "");
        click(((RecyclerView) inPopup(R.id.mRecyclerView)).getChildAt(0));
        waitFor("the roles of 城东维修所", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SpUtil.getString("roleList").contains("\"Repairer\"");
            }
        });
        assertEquals("Repairer", SpUtil.getString("rolecode"));
        // Repairer is stored as role 2, compared with 4 for Auditor in switchesDepartment.
        assertEquals(2, SpUtil.getInt("role"));
        assertEquals(0, SpUtil.getInt("isOrderIn"));
    }

    @Test
    public void callsTheCommandCentre() throws Exception {
        MainActivity main = signIn("13800000001");
        View mine = mineTab(main);
        click(mine.findViewById(R.id.iv_mine_kefu));
        // The popup shows the centre's number.
        assertEquals("呼叫：555010", ((TextView) inPopup(R.id.tv_popw_phone)).getText().toString());

        started();
        click(inPopup(R.id.rel_phone));
        // Without CALL_PHONE the app asks for it and still starts exactly one ACTION_DIAL intent.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Arrays.asList(Intent.ACTION_DIAL), started());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(inPopup(R.id.rel_phone));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://555010", dial.getDataString());
    }
}
