package com.bytedance.bdtracker;

import android.util.Log;

/**
 * Writes the tracker's messages to the system log.
 */
public class DefaultTrackerLogger implements TrackerLogger {

    public static final String TAG = "Tracker";

    @Override
    public void log(String message) {
        Log.i(TAG, message);
    }
}
