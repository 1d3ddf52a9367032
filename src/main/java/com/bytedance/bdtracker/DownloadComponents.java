/*
 * Static state the download code shares, written under the class lock.
 */
package com.bytedance.bdtracker;

import android.content.Context;

/**
 * The application context and the downloader config the download pieces share.
 */
public class DownloadComponents {

    public static Context appContext;

    public static DownloaderConfig config;

    public static synchronized void setAppContext(Context context) {
        if (context != null) {
            // A null context leaves the old value. Otherwise the application context is kept when
            // there is one, so an Activity is not held.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized void applyConfig(DownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }
}
