package com.bytedance.bdtracker;

/**
 * The downloader's configuration: createDownloadManager() returns a DownloadManager with this
 * configuration applied.
 */
public class DownloaderConfig {

    public DownloadManager createDownloadManager() {
        return new DownloadManager(this);
    }
}
