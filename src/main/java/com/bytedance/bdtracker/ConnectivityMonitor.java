package com.bytedance.bdtracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * Follows the device's network state. Connectivity broadcasts are handled on the monitor's worker,
 * once it has one; the last state seen is kept for the whole process.
 */
public class ConnectivityMonitor {

    /**
     * Null until the state has been read once.
     */
    public static volatile Boolean connected = null;

    public final Context context;

    public Handler worker;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    public static Handler getWorker(ConnectivityMonitor monitor) {
        return monitor.worker;
    }

    /**
     * Reads whether an active network is connected, and keeps the answer.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean result = info != null && info.isConnected();
        connected = result;
        return result;
    }
}
