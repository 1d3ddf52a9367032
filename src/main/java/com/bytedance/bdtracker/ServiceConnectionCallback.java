/*
 * Callback pair reporting a service's binder on connection and its loss on disconnection.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;

public interface ServiceConnectionCallback {
    void onServiceConnected(IBinder binder);

    void onServiceDisconnected();
}
