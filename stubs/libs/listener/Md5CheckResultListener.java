package listener;

/**
 * Stand-in for UpdateAppUtils' Md5CheckResultListener (the library is not served here). Called
 * on the main thread after a download when UpdateConfig.setNeedCheckMd5(true).
 */
public interface Md5CheckResultListener {

    /** @param result whether the downloaded APK is signed like the installed app */
    void onResult(boolean result);
}
