package com.bytedance.bdtracker;

/**
 * Runs on the monitor's worker after a connectivity broadcast: reads the network state again.
 */
public class ConnectivityChangeTask implements Runnable {

    public final ConnectivityReceiver receiver;

    public ConnectivityChangeTask(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ConnectivityMonitor.checkConnected(this.receiver.owner.context);
    }
}
