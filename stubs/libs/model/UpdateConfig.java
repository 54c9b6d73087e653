package model;

/**
 * Stand-in for UpdateAppUtils' UpdateConfig (the library is not served here).
 */
public class UpdateConfig {

    private boolean mCheckWifi;
    private boolean mNeedCheckMd5;
    private int mNotifyImgRes;
    private boolean mForce;

    /** Ask before downloading when the device is not on Wi-Fi. */
    public void setCheckWifi(boolean checkWifi) {
        mCheckWifi = checkWifi;
    }

    public boolean isCheckWifi() {
        return mCheckWifi;
    }

    /** Compare the downloaded APK's signature with the installed app's. */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        mNeedCheckMd5 = needCheckMd5;
    }

    public boolean isNeedCheckMd5() {
        return mNeedCheckMd5;
    }

    /** Small icon of the download notification; the app icon when 0. */
    public void setNotifyImgRes(int notifyImgRes) {
        mNotifyImgRes = notifyImgRes;
    }

    public int getNotifyImgRes() {
        return mNotifyImgRes;
    }

    /** A forced update cannot be dismissed. */
    public void setForce(boolean force) {
        mForce = force;
    }

    public boolean isForce() {
        return mForce;
    }
}
