/*
 * Runnable that captures a host and a callback and, when run, hands both to the static
 * ResultHost.deliver.
 */
package com.bytedance.bdtracker;

public class ResultDispatcher implements Runnable {
    public final ResultHost owner;
    public final ResultCallback callback;

    public ResultDispatcher(ResultHost owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResultHost.deliver(owner, callback);
    }
}
