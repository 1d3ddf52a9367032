package com.bytedance.bdtracker;

import android.util.Log;

/**
 * Debug log of the app, under the tag "LogUtils" unless a tag is given.
 */
public final class LogUtils {

    public static void debug(String msg) {
        debug("LogUtils", msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
