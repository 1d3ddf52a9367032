package com.bytedance.bdtracker;

import android.util.Log;

/**
 * Debug log of the download pieces; it writes only while GlobalConfig.debug is on.
 */
public class DownloadLog {

    public static boolean isDebug() {
        return GlobalConfig.debug;
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }
}
