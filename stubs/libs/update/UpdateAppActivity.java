/*
 * Dialog flow of the stub: onCreate reads the shared UpdateAppUtils settings, and agreeing either
 * calls its download at once or first asks about mobile data.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Part of the UpdateAppUtils stand-in (the library is not served here): the activity that
 * {@link UpdateAppUtils#update()} starts. It shows the update AlertDialog ("立即更新", and
 * "暂不更新" unless forced); with the Wi-Fi check on and no Wi-Fi a second AlertDialog asks
 * "继续下载" / "取消". It finishes when its dialogs are gone; the download goes on without it.
 */
public class UpdateAppActivity extends Activity {

    private boolean mAskingAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateAppUtils utils = UpdateAppUtils.getInstance();
        boolean force = utils.getUpdateConfig().isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(utils.getUpdateTitle())
                .setMessage(utils.getUpdateContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (utils.getUpdateConfig().isCheckWifi() && !onWifi()) {
                            // Set before the first dialog dismisses itself, so its dismiss
                            // listener leaves the activity alive for the second question.
                            mAskingAgain = true;
                            askOnMobileData(utils);
                        } else {
                            utils.download(UpdateAppActivity.this);
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        if (utils.getUiConfig().getUpdateLogoImgRes() != 0) {
            builder.setIcon(utils.getUiConfig().getUpdateLogoImgRes());
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mAskingAgain) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void askOnMobileData(final UpdateAppUtils utils) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("当前不是Wi-Fi网络，继续下载将使用移动数据，是否继续？")
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        utils.download(UpdateAppActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
