package com.bytedance.bdtracker;

/**
 * The states DownloadDispatcher moves a task through, each with the status code TaskDispatcher
 * tells its listeners on entering it.
 */
public enum DownloadTaskState {
    PREPARE(1),
    RUNNING(2),
    PAUSED(-2),
    CANCELED(-4);

    public final int code;

    DownloadTaskState(int code) {
        this.code = code;
    }
}
