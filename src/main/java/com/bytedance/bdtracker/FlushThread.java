/*
 * A lazily made singleton drains TrackerCache and, when something is pending, hands the batch with
 * this dispatcher to a DispatchTask on its worker. dispatch writes each item through the logger,
 * showing an array's elements and anything else through String.valueOf.
 */
package com.bytedance.bdtracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the tracker's pending reports from its own thread. No collector service is reached from
 * here, so each report goes to the tracker's logger.
 */
public class FlushThread implements Dispatcher {

    public static volatile FlushThread instance;

    public TrackerLogger logger = new DefaultTrackerLogger();

    /**
     * A single daemon thread runs the batches in submission order and does not keep the process
     * alive.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FlushThread");
        thread.setDaemon(true);
        return thread;
    });

    public static FlushThread getInstance() {
        if (instance == null) {
            synchronized (FlushThread.class) {
                if (instance == null) {
                    instance = new FlushThread();
                }
            }
        }
        return instance;
    }

    public void flush() {
        List<Object[]> reports = TrackerCache.getInstance().drain();
        if (!reports.isEmpty()) {
            this.worker.execute(new DispatchTask(this, reports, null));
        }
    }

    @Override
    public void dispatch(List items, DispatchCallback callback) {
        for (Object item : items) {
            // Arrays.toString lists the elements of an Object[] item, and a null item is logged as
            // "null".
            this.logger.log(item instanceof Object[] ? Arrays.toString((Object[]) item) : String.valueOf(item));
        }
    }
}
