/*
 * One shared instance holds the settings that the builder calls set; download copies them into
 * final locals before its thread starts, so later builder calls do not change a download already
 * running.
 */
package update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for UpdateAppUtils (the library is not served here). update() starts
 * {@link UpdateAppActivity}, which asks with an AlertDialog showing the title and content. When
 * the user agrees (and, with the Wi-Fi check on and no Wi-Fi, agrees again), the APK at apkUrl is
 * downloaded with OkHttp into the app's cache dir ({@code cache/update/}), with a progress
 * notification; the download listener hears onStart, onDownload(percent), onFinish or onError on
 * the main thread, then, with the MD5 check on, the MD5 listener hears whether the APK is signed
 * like the installed app. The APK is not installed.
 */
public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static final String CHANNEL_ID = "update_app";
    private static final int NOTIFICATION_ID = 0x7570;

    private String mApkUrl;
    private String mUpdateTitle;
    private String mUpdateContent;
    private UiConfig mUiConfig = new UiConfig();
    private UpdateConfig mUpdateConfig = new UpdateConfig();
    private Md5CheckResultListener mMd5CheckResultListener;
    private UpdateDownloadListener mUpdateDownloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        mUpdateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        mUpdateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        mUiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        mUpdateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        mMd5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        mUpdateDownloadListener = listener;
        return this;
    }

    /** Shows the update dialog (in its own activity, started in a new task). */
    public void update() {
        Context context = application();
        context.startActivity(new Intent(context, UpdateAppActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    String getUpdateTitle() {
        return mUpdateTitle;
    }

    String getUpdateContent() {
        return mUpdateContent;
    }

    UiConfig getUiConfig() {
        return mUiConfig;
    }

    UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    /** The library is handed no context, so it takes the process's application. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application context", e);
        }
    }

    /** Downloads the APK on a background thread, see the class comment. */
    void download(Context context) {
        final Context appContext = context.getApplicationContext();
        final String apkUrl = mApkUrl;
        final UpdateConfig config = mUpdateConfig;
        final UpdateDownloadListener downloadListener = mUpdateDownloadListener;
        final Md5CheckResultListener md5Listener = mMd5CheckResultListener;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = fetch(appContext, apkUrl, config, downloadListener, main);
                    // Nothing follows the download but this notification and the listener calls,
                    // unlike UpdateAppUtils, which goes on to install the downloaded APK.
                    showNotification(appContext, config, 100, "下载完成");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadListener != null) {
                                downloadListener.onFinish();
                            }
                        }
                    });
                    if (config.isNeedCheckMd5()) {
                        final boolean sameSigner = sameSigner(appContext, apk);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (md5Listener != null) {
                                    md5Listener.onResult(sameSigner);
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    showNotification(appContext, config, 0, "下载失败");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadListener != null) {
                                downloadListener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "UpdateAppUtils").start();
    }

    private File fetch(Context context, String apkUrl, UpdateConfig config,
                       final UpdateDownloadListener listener, Handler main) throws IOException {
        HttpUrl url = HttpUrl.get(apkUrl);
        List<String> segments = url.pathSegments();
        String name = segments.get(segments.size() - 1);
        if (!name.endsWith(".apk")) {
            name = "update.apk";
        }
        File dir = new File(context.getCacheDir(), "update");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File apk = new File(dir, name);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != reported) {
                        reported = progress;
                        reportProgress(context, config, listener, main, progress);
                    }
                }
            }
            if (reported != 100) {
                reportProgress(context, config, listener, main, 100);
            }
        }
        return apk;
    }

    private void reportProgress(Context context, UpdateConfig config, final UpdateDownloadListener listener,
                                Handler main, final int progress) {
        showNotification(context, config, progress, progress + "%");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownload(progress);
                }
            }
        });
    }

    private void showNotification(Context context, UpdateConfig config, int progress, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        int icon = config.getNotifyImgRes() != 0 ? config.getNotifyImgRes() : context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(mUpdateTitle)
                .setContentText(text)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Whether the APK's signing certificates equal the installed app's (equal certificates have
     * equal MD5 digests).
     */
    private static boolean sameSigner(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
