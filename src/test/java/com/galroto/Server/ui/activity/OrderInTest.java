/*
 * Drives the dispatcher's order entry for jobs 51 and 52. The test signs in, finds the
 * AdminHomeFragment among MainActivity's fragments, opens OrderInActivity from its button, then
 * fills the form one field at a time. Each submit before the form is complete must show the toast
 * for the first empty field, so the assertions also fix the order in which fields are validated.
 * The bottom pickers, date and time dialogs, map screen and photo-picker result are driven
 * directly. settle advances the main looper 100 ms on each poll so that delayed work runs. The
 * home view is kept in a field so the test can refresh the home list after submitting and find the
 * new order.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.galroto.Server.ui.fragment.AdminHomeFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 51 and 52: the dispatcher enters a new order, picking its address on the map. */
public class OrderInTest extends AppTest {

    /**
     * Set by openOrderIn; it stays null in tests that do not call it.
     */
    private View home;

    /** The home tab and the map ask for location: granted, as on a device where the user allowed it before. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void settle(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll advances the paused main looper by 100 ms before checking, so
                // runnables posted with a delay get to run between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    private static void rows(final RecyclerView list, final int rows) {
        settle(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getChildCount() > 0 also requires rows that are laid out, since the adapter
                // count can be right before any row view is bound.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    /** Taps the given row of the bottom picker that is open. */
    private static void pick(final int row) {
        // Takes the list from the latest dialog, so the picker must already be open when this is
        // called.
        final RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        settle("picker row " + row, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For example, pick(0) waits until at least one child exists, because
                // getChildAt(0) would return null before that.
                return list.getChildCount() > row;
            }
        });
        click(list.getChildAt(row));
    }

    private static void submitGets(OrderInActivity in, String toast) {
        click(in.findViewById(R.id.mTvComit));
        // Compares against the latest toast only, so the submit must have failed at exactly this
        // check.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private OrderInActivity openOrderIn() {
        MainActivity main = signIn("13800000002");
        // Every fragment is scanned; if none is an AdminHomeFragment, home stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdminHomeFragment) {
                home = f.getView();
            }
        }
        // The home list holds three orders before the entry; after submitting it must hold four.
        rows((RecyclerView) home.findViewById(R.id.order_recycle), 3);
        // The order-entry button must be visible for this signed-in role before it is tapped.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mImgOrderIn).getVisibility());
        click(home.findViewById(R.id.mImgOrderIn));
        return waitForStart(OrderInActivity.class);
    }

    @Test
    public void enterAnOrder() throws Exception {
        OrderInActivity in = openOrderIn();
        // The first submit on an empty form fails at the report type, the first field checked.
        submitGets(in, "请选择报修类型");
        click(in.findViewById(R.id.mTvReportType));
        pick(0);
        assertEquals("客户来电", text(in, R.id.mTvReportType));
        submitGets(in, "请输入报修人");
        ((EditText) in.findViewById(R.id.mEtReportPeopleName)).setText("王先生");
        ((EditText) in.findViewById(R.id.mEtPhone)).setText("13912345678");
        submitGets(in, "请选择预约时间");
        click(in.findViewById(R.id.mTvAppointMentTime));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 appears as 12 in the text checked below.
        date.updateDate(2026, 11, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a time dialog, which is then the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // startsWith allows for anything the field shows after the hours and minutes.
        assertTrue(text(in, R.id.mTvAppointMentTime).startsWith("2026-12-20 09:30"));
        submitGets(in, "请选择处理部门");

        // The task picker refuses to open until a repair content is chosen, then offers choices
        // that depend on it.
        click(in.findViewById(R.id.mTvTask));
        assertEquals("请先选择报修内容", ShadowToast.getTextOfLatestToast());
        click(in.findViewById(R.id.mTvRepairContent));
        pick(0);
        click(in.findViewById(R.id.mTvTask));
        pick(0);
        // Only checks that a task was filled in, not which one, since the options depend on the
        // content picked.
        assertTrue(text(in, R.id.mTvTask).length() > 0 && !text(in, R.id.mTvTask).equals("请选择"));
        click(in.findViewById(R.id.mTvPartMent));
        pick(0);
        assertEquals("城东维修所", text(in, R.id.mTvPartMent));
        submitGets(in, "请输入业务内容");
        ((EditText) in.findViewById(R.id.mEtContent)).setText("水管爆裂");
        submitGets(in, "请选择报修地点d");

        click(in.findViewById(R.id.mTvAddress));
        final MapActivity map = waitForStart(MapActivity.class);
        RecyclerView places = map.findViewById(R.id.mRecyclerView);
        // The list is looked up by id on every poll instead of reusing places, so a list that only
        // appears later is still found.
        settle("the places near the fix", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.findViewById(R.id.mRecyclerView) != null && ((RecyclerView) map.findViewById(R.id.mRecyclerView)).getChildCount() > 0;
            }
        });
        // The first text of the first place row is what the address field must show afterwards.
        String place = texts(places.getChildAt(0)).get(0);
        // Confirming with the title's right button, without tapping a row, fills the address with
        // that first place.
        click(map.findViewById(R.id.tv_title_right));
        assertEquals(place, text(in, R.id.mTvAddress));

        // A tiny file in the cache directory gives the picker result a real path to upload.
        File photo = new File(in.getCacheDir(), "leak.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        // Marking the media compressed with a compress path matters: photoSkippedOrRefused shows
        // that a selection without a compressed file uploads nothing.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<LocalMedia>();
        picked.add(media);
        // The picker's result is handed straight to onActivityResult, as if the gallery had
        // returned it.
        in.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        settle("the photo upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload counts as done once the media's path is replaced by one containing
                // "files/".
                return media.getPath().contains("files/");
            }
        });

        // With every field filled and a photo uploaded, this submit succeeds.
        click(in.findViewById(R.id.mTvComit));
        settle("录入成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "录入成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A successful entry finishes OrderInActivity.
        assertTrue(in.isFinishing());
        ((SmartRefreshLayout) home.findViewById(R.id.check_group_smart)).autoRefresh();
        RecyclerView list = home.findViewById(R.id.order_recycle);
        // After a refresh the list grows from three rows to four, and the new order's row shows
        // the chosen place.
        rows(list, 4);
        assertTrue(texts(list.getChildAt(0)).contains(place));
    }

    @Test
    public void photoSkippedOrRefused() throws Exception {
        signIn("13800000002");
        // Built directly, without openOrderIn, so home is never set and is not used here.
        OrderInActivity in = Robolectric.buildActivity(OrderInActivity.class).setup().get();
        // No compressed file: nothing is uploaded, and no loading is left up.
        in.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(uncompressed("leak.jpg")));
        // loading() from AppTest must be false, so no progress indicator is left showing after the
        // skipped upload.
        assertFalse(loading());
        // The back end no longer knows the session: the upload is refused, and the app says so.
        server().reset();
        // picked() supplies a compressed photo, unlike uncompressed() above, so this selection
        // does try to upload.
        in.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("leak.jpg")));
        settle("上传失败", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast matches any toast shown so far, not only the latest one.
                return ShadowToast.showedToast("上传失败");
            }
        });
        assertFalse(loading());
    }
}
