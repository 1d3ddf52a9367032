package com.bytedance.bdtracker;

import android.content.Context;
import android.os.Handler;

/**
 * Reads the network state once; when a callback is given it runs afterwards, on the handler's
 * thread if a handler is given too.
 */
public class NetworkMonitorTask implements Runnable {

    public final Context context;
    public final Handler handler;
    public final Runnable callback;

    public NetworkMonitorTask(Context context, Handler handler, Runnable callback) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConnectivityMonitor.checkConnected(this.context);
        if (this.callback == null) {
            return;
        }
        if (this.handler != null) {
            this.handler.post(this.callback);
        } else {
            this.callback.run();
        }
    }
}
