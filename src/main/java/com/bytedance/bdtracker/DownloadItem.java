package com.bytedance.bdtracker;

/**
 * A download as its notification sees it: the id it is notified under and its title.
 */
public class DownloadItem {
    public final int id;
    public final String title;

    public DownloadItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }
}
