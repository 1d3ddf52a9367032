package com.bytedance.bdtracker;

import android.util.SparseArray;

import java.util.EnumMap;
import java.util.Map;

/**
 * A download with its listeners, kept per ListenerType and keyed by the listener's hash code.
 */
public class DownloadTask extends DownloadTaskInfo {

    public final Map<ListenerType, SparseArray<DownloadListener>> listeners = new EnumMap<>(ListenerType.class);

    public final synchronized SparseArray<DownloadListener> getListeners(ListenerType type) {
        SparseArray<DownloadListener> queue = this.listeners.get(type);
        if (queue == null) {
            queue = new SparseArray<>();
            this.listeners.put(type, queue);
        }
        return queue;
    }
}
