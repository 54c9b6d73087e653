package com.galroto.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;

import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.di.DataCall;
import com.galroto.Server.di.exception.ApiException;
import com.galroto.Server.ui.activity.LoginActivity;
import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.SendCodeActivity;
import com.galroto.Server.util.SpUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Base of the job tests: the replacement back end, waiting on the main looper, reading screens. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected ReplacementServer server() {
        return AppTestRunner.server;
    }

    @Before
    public void resetServer() {
        server().reset();
    }

    /** The screens of earlier tests are gone with their app: they must not answer this test's events, nor leave it theirs. */
    @Before
    public void forgetSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The app's calls still in flight are answered within the test that made them, not while the next one starts. */
    @After
    public void settleCalls() {
        settle();
    }

    /** What a presenter's DataCall received. */
    public static class Call implements DataCall<BaseBean> {
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void success(BaseBean data) {
            got.add(data);
        }

        @Override
        public void fail(ApiException e) {
            got.add(e);
        }

        public Object await() {
            waitFor("the presenter's answer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !got.isEmpty();
                }
            });
            return got.get(0);
        }
    }

    /** Runs the main looper until the condition holds, while network threads answer. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits while the sandbox clock moves on, so the refresh header's animation and delays run. */
    protected static void until(String what, final Callable<Boolean> condition) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.call();
            }
        });
    }

    /**
     * Pulls the list as a user would (down to refresh, up to load more) once the layout is idle and
     * the screens' 3 s fallback finish of the last refresh or load has run: a fallback that comes
     * while the pull's own animation runs cancels it before the list is asked for.
     */
    protected static void pull(final SmartRefreshLayout layout, boolean more) {
        until("refresh layout idle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return layout.getState() == RefreshState.None;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
    }

    /**
     * Waits until the app's calls in flight are answered and their results shown: the back end has
     * been idle, and so has the main looper, for a while.
     */
    protected static void settle() {
        waitFor("the app's calls to settle", new Callable<Boolean>() {
            private int quiet;

            @Override
            public Boolean call() {
                boolean idle = AppTestRunner.server.busy() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
                quiet = idle ? quiet + 1 : 0;
                return quiet >= 5;
            }
        });
    }

    /** The first activity of the given type the app started since the last look, brought up as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** Waits for the app to start an activity of the given type, then brings it up from the app's own Intent. */
    protected static <T extends Activity> T waitForStart(final Class<T> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while (found[0] == null
                        && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The record of message ID as message/center returns it to its owner. */
    protected String message(String phone, int id) throws Exception {
        Request request = new Request.Builder()
                .url(server().url() + "message/center?pageNum=1&pageSize=50&staffPhone=" + phone)
                .header("TokenApp", "seed-" + phone).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        for (JsonElement record : JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("records")) {
            if (((JsonObject) record).get("id").getAsInt() == id) {
                return record.toString();
            }
        }
        throw new AssertionError("no message " + id + " for " + phone);
    }

    /** Waits, while time passes (the detail screens load through their refresh animation), for the text to show. */
    protected static void assertShows(final Activity screen, final String text) {
        waitFor(screen.getClass().getSimpleName() + " to show " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (String shown : texts(screen.getWindow().getDecorView())) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Whether the app's loading dialog is up. */
    protected static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_loading_text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list down to its end and back up, checking that only repair orders show the repair icon. */
    protected static void scrollThrough(RecyclerView list) {
        for (int dir = 1; dir >= -1; dir -= 2) {
            while (list.canScrollVertically(dir)) {
                list.scrollBy(0, dir * 100);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_order_type)).getDrawable()).getCreatedFromResId();
                    assertEquals(texts(row).toString(), texts(row).contains("抢修订单"), icon == R.mipmap.orderdetail_repair_icon);
                }
            }
        }
    }

    /** A small real image file in the app's cache dir, as the gallery would hand it in. */
    protected static LocalMedia picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        return media;
    }

    /** The gallery's answer with these photos. */
    protected static Intent selection(LocalMedia... photos) {
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<LocalMedia>(Arrays.asList(photos)));
    }

    /** A picked photo that the picker left without a compressed file. */
    protected static LocalMedia uncompressed(String name) throws Exception {
        LocalMedia media = picked(name);
        media.setCompressPath("");
        return media;
    }

    /** Waits until the session holds the staff name (the profile refresh stored it). */
    protected static void waitForName(final String name) {
        waitFor("staffName " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(SpUtil.getString("staffName"));
            }
        });
    }

    /** Forgets the screens started so far (the home tabs' location permission request has no component). */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits (letting time pass for the refresh header) until the view shows the text. */
    protected static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return text(activity, id).equals(text);
            }
        });
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until a row of the list (scrolled through) shows the text, and returns that row. */
    protected static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        waitFor("a row showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null && texts(holder.itemView).contains(text)) {
                        found[0] = holder.itemView;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** When the last tap happened on the sandbox clock, which starts again with every test while the app's guards keep their time. */
    private static long lastClick;

    /** Taps a view as a user would: once the screen has loaded, and a second after the last tap, so the app's fast-click guards let it through. */
    protected static void click(View view) {
        settle();
        long wait = Math.max(1100, lastClick + 1100 - SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        lastClick = SystemClock.elapsedRealtime();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through SendCodeActivity and LoginActivity with the code the server sent, and returns the MainActivity that opens. */
    protected MainActivity signIn(String phone) {
        SendCodeActivity sendCode = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        ((EditText) sendCode.findViewById(R.id.edit_phone)).setText(phone);
        ((CheckBox) sendCode.findViewById(R.id.ck_agreed)).setChecked(true);
        click(sendCode.findViewById(R.id.btn_login));
        LoginActivity login = waitForStart(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_code)).setText(server().smsCode(phone));
        click(login.findViewById(R.id.btn_login));
        MainActivity main = waitForStart(MainActivity.class);
        settle();
        return main;
    }

    /** Every text shown in the visible views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
