package com.ss.android.socialbase.downloader.downloader;

import com.bytedance.bdtracker.DownloadManager;

/**
 * The downloader's configuration, named as the ByteDance downloader names it. A project class, as
 * it builds the project's DownloadManager: p() returns one with this configuration applied.
 */
public class g {

    public DownloadManager p() {
        return new DownloadManager(this);
    }
}
