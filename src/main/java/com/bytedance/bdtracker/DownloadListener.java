package com.bytedance.bdtracker;

/**
 * Listens to one download task; TaskDispatcher calls the method that matches each status code.
 */
public interface DownloadListener {

    void onPrepare(DownloadTask task);

    void onStart(DownloadTask task);

    void onFirstStart(DownloadTask task);

    void onProgress(DownloadTask task);

    void onPause(DownloadTask task);

    void onCanceled(DownloadTask task);

    void onSuccess(DownloadTask task);

    void onFirstSuccess(DownloadTask task);

    void onFailed(DownloadTask task, TaskMessage message);

    void onRetry(DownloadTask task, TaskMessage message);

    void onRetryDelay(DownloadTask task, TaskMessage message);
}
