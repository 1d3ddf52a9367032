/*
 * Broadcast receiver that posts a ConnectivityChangeTask to its monitor's worker on each
 * broadcast, and does nothing while that worker is null.
 */
package com.bytedance.bdtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityMonitor owner;

    public ConnectivityReceiver(ConnectivityMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityMonitor.getWorker(this.owner) != null) {
            ConnectivityMonitor.getWorker(this.owner).post(new ConnectivityChangeTask(this));
        }
    }
}
