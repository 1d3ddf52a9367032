/*
 * Holds a dispatcher, item list and callback so that a single dispatch call runs later on
 * whichever thread executes this Runnable.
 */
package com.bytedance.bdtracker;

import java.util.List;

/**
 * 把dispatcher.dispatch()包装成Runnable，以便在其他线程中执行
 */
public class DispatchTask implements Runnable {

    public final Dispatcher dispatcher;

    public final List items;

    public final DispatchCallback callback;

    public DispatchTask(Dispatcher dispatcher, List items, DispatchCallback callback) {
        this.dispatcher = dispatcher;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Items and callback pass through as given.
        dispatcher.dispatch(items, callback);
    }
}
