package app.api.net;

/**
 * Passed to BaseApi.execute: the steps of a download.
 */
public interface RequestCallback {
    void onStart();

    void onFinish(String filePath);

    void onProgress(int progress);

    void onFailure(String error);
}
