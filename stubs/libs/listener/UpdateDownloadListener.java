package listener;

/**
 * Stand-in for UpdateAppUtils' UpdateDownloadListener (the library is not served here). Called on
 * the main thread.
 */
public interface UpdateDownloadListener {

    void onStart();

    /** @param progress 0 to 100 */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
