package com.bytedance.bdtracker;

/**
 * Where the tracker writes its messages.
 */
public interface TrackerLogger {

    void log(String message);
}
