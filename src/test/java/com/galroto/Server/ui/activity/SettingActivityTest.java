/*
 * Tests what the settings screen reaches. The settings helper signs in, taps the third bottom tab
 * and the fourth row of the mine list, and waits for SettingActivity. The tests check the version
 * shown there and on the about page. They check logout, which clears the saved session and
 * restarts at SendCodeActivity in a new, cleared task. They also check the update check, which
 * compares the installed version code with the server's and shows its offer by starting
 * UpdateAppActivity and a dialog titled with the new version name.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.util.SpUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import update.UpdateAppActivity;

/** Jobs 8, 19 and 20: the update check, the settings and about pages, and logging out. */
public class SettingActivityTest extends AppTest {

    /** Signs in, opens the 我的 tab and its 设置 row. */
    private SettingActivity settings() {
        // The tab and the row are picked by position, so reordering bottom_bar or the mine list
        // breaks this helper.
        MainActivity main = signIn("13800000001");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        forgetStarted();
        click(((RecyclerView) main.findViewById(R.id.mine_recycle)).getChildAt(3));
        return waitForStart(SettingActivity.class);
    }

    @Test
    public void showsVersionAndAbout() {
        SettingActivity settings = settings();
        // The version name is shown bare here and with a V prefix on the about page.
        assertEquals("1.1.5", ((TextView) settings.findViewById(R.id.iv_version_num)).getText().toString());
        click(settings.findViewById(R.id.rel_setting));
        VersionActivity about = waitForStart(VersionActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("V1.1.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logsOut() {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.rel_loginout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming in the dialog clears the login flag, the token and the phone from SpUtil.
        click(dialog.findViewById(R.id.tv_ok));
        assertFalse(SpUtil.getBoolean("isLogin"));
        assertEquals("", SpUtil.getString("token"));
        assertEquals("", SpUtil.getString("staffPhone"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendCodeActivity.class.getName(), next.getComponent().getClassName());
        // Both flags must be set, so the old task is cleared and back cannot return to signed-in
        // screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(settings.isFinishing());
    }

    private static void assertUpdateDialog() {
        // Offered both on start-up and from the settings row: the update screen starts, and a
        // dialog names the new version with update-now and later buttons.
        waitForStart(UpdateAppActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.6", shadowOf(dialog).getTitle().toString());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("暂不更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void checksForUpdates() throws Exception {
        // Server version 13 is above the installed 12: MainActivity's start check and Settings' row offer it.
        SettingActivity settings = settings();
        forgetStarted();
        // The settings row runs the same check when tapped.
        click(settings.findViewById(R.id.rel_checkversion));
        assertUpdateDialog();

        // Once 13 is installed there is nothing newer.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The shadow package info is changed in place, so the app reads version code 13 on its
        // next check without any reinstall.
        installed.versionCode = 13;
        // Cleared so the wait below can only match a toast caused by this tap.
        ShadowToast.reset();
        click(settings.findViewById(R.id.rel_checkversion));
        waitFor("the toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无更新".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No screen may start when nothing newer exists, so the update screen must not open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mainActivityOffersTheUpdateOnStart() {
        // Signing in alone, with no tap, must lead to the update offer.
        signIn("13800000001");
        assertUpdateDialog();
    }
}
