/*
 * Starts the download service with a plain startService call. When the service reports
 * onStartCommand, it marks the service started and calls onServiceReady.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

public class DownloadServiceStarter extends BaseDownloadServiceHandler {

    public static final String TAG = "l10";

    @Override
    public void startDownloadService(Context context, ServiceConnection conn) {
        Intent intent;
        try {
            intent = new Intent(context, DownloadService.class);
            // The ServiceConnection is not used because the service is started, not bound; any
            // failure here is only printed.
            context.startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        if (DownloadLog.isDebug()) {
            DownloadLog.debug(TAG, "onStartCommand");
        }
        this.serviceStarted = true;
        onServiceReady();
    }

}
