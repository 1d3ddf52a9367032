package com.bytedance.bdtracker;

/**
 * What DownloadDispatcher knows of one download: its id, where it comes from and goes to, how it
 * is grouped, and its state.
 */
public class DownloadTaskInfo {
    public int id;
    public String url;
    public String savePath;
    public String tag;
    public String group;
    public DownloadTaskState state = DownloadTaskState.PREPARE;
}
