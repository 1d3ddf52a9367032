/*
 * Contract through which a DownloadService hands its lifecycle events, foreground and notification
 * control, and task registration to a separate handler object. The service is passed as a
 * WeakReference, so the handler does not keep it alive.
 */
package com.bytedance.bdtracker;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

/**
 * Handler for a download service.
 */
public interface DownloadServiceHandler<T extends DownloadService> {

    /**
     * Attach download service for handler.
     */
    void attachService(WeakReference<T> serviceRef);

    void onCreate();

    void onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

    IBinder onBind(Intent intent);

    void cancelNotification(int downloadId);

    void startForeground(int downloadId, Notification notification);

    void setForeground(boolean isForeground);

    void registerListener(ServiceConnectionCallback connection);

    void registerTask(DownloadTask downloadTask);

    void unregisterTask(DownloadTask downloadTask);
}
