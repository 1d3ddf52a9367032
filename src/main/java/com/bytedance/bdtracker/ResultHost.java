package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner results are delivered for: callbacks delivered to it are kept, in order, until it
 * hands them a result.
 */
public class ResultHost {

    public final List<ResultCallback> callbacks = new ArrayList<>();

    public static void deliver(ResultHost host, ResultCallback callback) {
        synchronized (host.callbacks) {
            host.callbacks.add(callback);
        }
    }
}
