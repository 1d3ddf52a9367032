/*
 * Links download tasks to the service that runs them. registerTask gives a task straight to
 * DownloadDispatcher when serviceStarted is set. Otherwise it parks the task in pendingTasks by id
 * and asks the subclass to start the service, and onServiceReady later drains the parked tasks to
 * the dispatcher. The service is reached only through the weak reference set by attachService, so
 * the notification and foreground calls do nothing while it is absent.
 */
package com.bytedance.bdtracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

/**
 * Keeps the download service and the tasks waiting for it. Tasks registered before the service has
 * started are held and the service is started; once it is ready they go to DownloadDispatcher.
 */
public abstract class BaseDownloadServiceHandler implements DownloadServiceHandler<DownloadService> {

    /**
     * Weak, so this handler does not keep a destroyed service alive. getService turns a missing or
     * cleared reference into null.
     */
    public WeakReference<DownloadService> serviceRef;
    /**
     * Volatile because registerTask may read it on a different thread from the one on which
     * onDestroy clears it.
     */
    public volatile boolean serviceStarted = false;
    /**
     * Records whether startForeground last reached a service; setForeground uses it to decide
     * whether stopForeground is needed.
     */
    public boolean foreground = false;
    public ServiceConnectionCallback connectionCallback;
    /**
     * Keyed by task id, so registering a second task with the same id replaces the first. Every
     * access here holds its monitor.
     */
    public final SparseArray<DownloadTask> pendingTasks = new SparseArray<>();

    /**
     * registerTask calls this with the app context and a null connection.
     */
    public abstract void startDownloadService(Context context, ServiceConnection conn);

    /**
     * Hands the tasks held while the service was starting to DownloadDispatcher.
     */
    public void onServiceReady() {
        // The lock keeps registerTask and unregisterTask from changing the array while it is
        // drained and cleared.
        synchronized (this.pendingTasks) {
            for (int i = 0; i < this.pendingTasks.size(); i++) {
                DownloadDispatcher.getInstance().addTask(this.pendingTasks.valueAt(i));
            }
            this.pendingTasks.clear();
        }
    }

    @Override
    public void attachService(WeakReference<DownloadService> serviceRef) {
        this.serviceRef = serviceRef;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
    }

    @Override
    public void onDestroy() {
        // Cleared, so tasks registered after the service is gone are parked again and start it
        // anew.
        this.serviceStarted = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final DownloadService getService() {
        return this.serviceRef == null ? null : this.serviceRef.get();
    }

    @Override
    public void cancelNotification(int downloadId) {
        DownloadService service = getService();
        if (service != null) {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(downloadId);
        }
    }

    @Override
    public void startForeground(int downloadId, Notification notification) {
        DownloadService service = getService();
        if (service != null) {
            service.startForeground(downloadId, notification);
            this.foreground = true;
        }
    }

    @Override
    public void setForeground(boolean isForeground) {
        DownloadService service = getService();
        // Stops foreground only on a true-to-false change. For example, with foreground true,
        // setForeground(false) calls stopForeground(true), which also removes the notification; a
        // false-to-false call does nothing. The flag is updated even when no service is attached.
        if (service != null && !isForeground && this.foreground) {
            service.stopForeground(true);
        }
        this.foreground = isForeground;
    }

    @Override
    public void registerListener(ServiceConnectionCallback connection) {
        this.connectionCallback = connection;
    }

    @Override
    public void registerTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        // Fast path without the lock: the service is up, so the dispatcher takes the task now.
        if (this.serviceStarted) {
            DownloadDispatcher.getInstance().addTask(downloadTask);
            return;
        }
        synchronized (this.pendingTasks) {
            this.pendingTasks.put(downloadTask.id, downloadTask);
        }
        // Runs for each parked task, so several registrations made before the service is ready
        // each ask to start it.
        startDownloadService(DownloadComponents.appContext, null);
    }

    @Override
    public void unregisterTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        // Only a parked task is withdrawn; a task already handed to the dispatcher is untouched
        // here.
        synchronized (this.pendingTasks) {
            this.pendingTasks.remove(downloadTask.id);
        }
    }
}
