/*
 * Covers the order photo screens for jobs 35 and 36: AdminOrderDetailActivity's photo button
 * starts PictureInfoActivity, which lists photo groups and leads to OrderPicUpdateActivity for
 * uploads. startOf reads started intents from the application's queue, and the tests build them by
 * hand, so each screen gets exactly the extras the previous screen put in its intent. The detail
 * activity is kept in a field so the upload test can tap its photo button again and check that the
 * next intent's imgjson carries the new remark. Row lookups scroll first and then wait for a view
 * holder, because rows that are not laid out have none.
 */
package com.galroto.Server.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.Server.AppTest;
import com.galroto.Server.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35 and 36: an order's photo groups, and uploading a stage photo. */
public class PictureInfoActivityTest extends AppTest {

    /** The next start of an activity of this type, passing by requests without a component. */
    private static Intent startOf(final Class<?> type) {
        // A one-element array lets the anonymous callable store the intent it finds across polls.
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                // Draining stops as soon as a match is found, so later starts stay queued for the
                // next call.
                while (found[0] == null
                        && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    // Intents without a component are skipped, since they name no activity class
                    // to compare.
                    if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        // Never null here, because waitFor returned only once the callable found a match.
        return found[0];
    }

    private static <T extends Activity> T started(Class<T> type) {
        // Each call takes a start out of the queue, so building the same type twice needs two
        // separate starts.
        return Robolectric.buildActivity(type, startOf(type)).setup().get();
    }

    /** The order detail the photos were opened from. */
    private AdminOrderDetailActivity detail;

    /** Signs in, opens the order's detail and taps its photo button. */
    private PictureInfoActivity photos(String phone, String orderId) {
        signIn(phone);
        // The detail gets an explicit intent carrying only "orderid".
        detail = Robolectric.buildActivity(AdminOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class)
                        .putExtra("orderid", orderId)).setup().get();
        waitFor("the photo button", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown() needs the button and all of its ancestors visible, which happens only
                // once the detail has loaded.
                return detail.findViewById(R.id.btn_three).isShown();
            }
        });
        click(detail.findViewById(R.id.btn_three));
        return started(PictureInfoActivity.class);
    }

    /** The row at this position, scrolled into view. */
    private static View row(final RecyclerView list, final int position) {
        // The holder for a position is null until that row is laid out, so the list scrolls to it
        // and then waits.
        list.scrollToPosition(position);
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPhotoGroups() {
        PictureInfoActivity screen = photos("13800000001", "2025010025");
        // The "type" extra differs by case: 0 here with the upload button shown, 1 for the
        // dispatcher with it hidden, 3 when the upload screen opens at once.
        assertEquals(0, screen.getIntent().getIntExtra("type", -1));
        RecyclerView groups = screen.findViewById(R.id.picinfo_recycle);
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("抢修前", text(row(groups, 0), R.id.tv_info_states));
        assertEquals("抢修中", text(row(groups, 1), R.id.tv_info_states));
        assertEquals("抢修后", text(row(groups, 2), R.id.tv_info_states));
        assertEquals("抢修后", text(row(groups, 2), R.id.tv_item_remark));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvComit).getVisibility());

        // The grid inside the middle group is itself a RecyclerView, so the same row helper finds
        // its first image.
        RecyclerView grid = row(groups, 1).findViewById(R.id.iv_recycleview);
        click(row(grid, 0));
        // The viewer dialog's "1/1" shows that this group holds exactly one photo.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1/1"));
    }

    @Test
    public void dispatcherOnlyLooks() {
        PictureInfoActivity screen = photos("13800000002", "2025010030");
        assertEquals(1, screen.getIntent().getIntExtra("type", -1));
        assertEquals(View.GONE, screen.findViewById(R.id.mTvComit).getVisibility());
    }

    @Test
    public void noPhotosGoesStraightToUpload() {
        final PictureInfoActivity screen = photos("13800000001", "2025010021");
        assertEquals(3, screen.getIntent().getIntExtra("type", -1));
        // With no photos, PictureInfoActivity starts OrderPicUpdateActivity by itself without a
        // tap.
        OrderPicUpdateActivity upload = started(OrderPicUpdateActivity.class);
        click(upload.findViewById(R.id.iv_title_back));
        // Going back from the upload screen finishes both it and the photo list.
        assertTrue(upload.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void uploadsAStagePhoto() throws Exception {
        final PictureInfoActivity screen = photos("13800000001", "2025010025");
        click(screen.findViewById(R.id.mTvComit));
        final OrderPicUpdateActivity upload = started(OrderPicUpdateActivity.class);
        // The order number reaches the upload screen as "id".
        assertEquals("2025010025", upload.getIntent().getStringExtra("id"));
        click(upload.findViewById(R.id.mTvComit));
        // Submitting before any photo is uploaded is refused with a toast.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        click(upload.findViewById(R.id.mRlStatus));
        final RecyclerView stages = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // The stage dialog offers three stages, the same as the three groups shown earlier.
        assertEquals(3, stages.getAdapter().getItemCount());
        click(row(stages, 2));
        // Picking row 2 sets the status to the same text as the third group.
        assertEquals("抢修后", text(upload.getWindow().getDecorView(), R.id.mTvStatus));

        // The gallery hands back one compressed photo; it is uploaded at once.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // An 8x8 bitmap compressed as JPEG at quality 90 gives the file real image content.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        final LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<LocalMedia>();
        picked.add(media);
        upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        waitFor("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the media's path begins with the server's URL followed by "files/",
                // which means the local path was replaced after the upload.
                return media.getPath().startsWith(server().url() + "files/");
            }
        });
        ((EditText) upload.findViewById(R.id.mEtRemark)).setText("补拍漏点");
        click(upload.findViewById(R.id.mTvComit));
        // A successful submit closes the upload screen and the photo list.
        waitFor("both screens to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing() && screen.isFinishing();
            }
        });

        // The detail has reloaded: its photo button now hands over four groups.
        final Intent[] again = new Intent[1];
        waitFor("the new photo in the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button is tapped on every poll because the detail reloads in the background;
                // each tap queues a new start, and startOf consumes it.
                click(detail.findViewById(R.id.btn_three));
                again[0] = startOf(PictureInfoActivity.class);
                // Polling ends once the intent's imgjson contains the remark just entered.
                return again[0].getStringExtra("imgjson").contains("补拍漏点");
            }
        });
        RecyclerView groups = Robolectric.buildActivity(PictureInfoActivity.class, again[0]).setup().get()
                .findViewById(R.id.picinfo_recycle);
        // The new upload forms a fourth group, last in the list, carrying its stage and remark.
        assertEquals(4, groups.getAdapter().getItemCount());
        assertEquals("抢修后", text(row(groups, 3), R.id.tv_info_states));
        assertEquals("补拍漏点", text(row(groups, 3), R.id.tv_item_remark));
    }

    @Test
    public void stagePhotosSkippedOrRefused() throws Exception {
        signIn("13800000001");
        final OrderPicUpdateActivity upload = Robolectric.buildActivity(OrderPicUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderPicUpdateActivity.class)
                        .putExtra("id", "2025010025")).setup().get();
        // The last photo has no compressed file: it is skipped, and the loading ends.
        final LocalMedia first = picked("a.jpg");
        // The first photo is compressed and the second is not, so only the first uploads, yet the
        // loading must still end.
        upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(first, uncompressed("raw.jpg")));
        waitFor("the upload and no loading", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold together: the first photo was uploaded and nothing is
                // left loading.
                return first.getPath().startsWith(server().url() + "files/") && !loading();
            }
        });
        // The back end no longer knows the session: the upload is refused, and the app says so.
        server().reset();
        // After reset() the same kind of selection is refused, and the failure toast must appear
        // with the loading ended.
        upload.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, selection(picked("b.jpg")));
        waitFor("上传失败", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("上传失败");
            }
        });
        assertFalse(loading());
    }
}
