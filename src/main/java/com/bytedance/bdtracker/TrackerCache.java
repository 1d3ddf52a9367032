/*
 * A process-wide singleton that stores the SDK's setup values and queues reports as Object arrays
 * under one lock. drain hands the whole queue to the caller and empties it.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tracker's reports until they are flushed. Each report is kept as its kind followed by
 * its arguments.
 */
public class TrackerCache {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile TrackerCache instance;

    public Context context;
    public int appId;
    public InitConfig initConfig;
    public InitListener initListener;

    public final List<Object[]> pending = new ArrayList<>();

    public static TrackerCache getInstance() {
        if (instance == null) {
            synchronized (TrackerCache.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new TrackerCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only stores the values; each later call replaces the earlier ones.
     */
    public synchronized void initSdk(Context context, int appId, InitConfig initConfig, InitListener listener) {
        this.context = context;
        this.appId = appId;
        this.initConfig = initConfig;
        this.initListener = listener;
    }

    public synchronized void onEvent(String eventName, long paramId, int param, EventLabels labels, ItemEvent itemEvent) {
        // Primitives are boxed into the array, and index 0 is the kind tag. For example,
        // reportState("k", true) queues {"state", "k", true}.
        this.pending.add(new Object[]{"event", eventName, paramId, param, labels, itemEvent});
    }

    public synchronized void reportCurrency(String currencyType, long currencyAmount, int currencyValid) {
        this.pending.add(new Object[]{"currency", currencyType, currencyAmount, currencyValid});
    }

    public synchronized void reportValue(String configData, int param) {
        this.pending.add(new Object[]{"value", configData, param});
    }

    public synchronized void reportState(String key, boolean value) {
        this.pending.add(new Object[]{"state", key, value});
    }

    /**
     * Takes every pending report out, oldest first.
     */
    public final synchronized List<Object[]> drain() {
        // Copying before clearing gives the caller a list that later reports cannot change. An
        // empty queue gives an empty list.
        List<Object[]> reports = new ArrayList<>(this.pending);
        this.pending.clear();
        return reports;
    }
}
