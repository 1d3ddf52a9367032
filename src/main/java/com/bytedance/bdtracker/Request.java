package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.List;

/**
 * One request of a RequestQueue. The queue stamps it when added (start time, queue, sequence,
 * markers); queues order requests by sequence, so earlier requests are taken first.
 */
public class Request<T> implements Comparable<Request<T>> {

    public long startTime;

    public RequestQueue requestQueue;

    public int sequence;

    public final List<String> markers = new ArrayList<>();

    /**
     * Cacheable requests go to the cache queue first; the others straight to the network queue.
     */
    public boolean shouldCache = true;

    public final void setStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public final void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void addMarker(String marker) {
        synchronized (this.markers) {
            this.markers.add(marker);
        }
    }

    public final boolean shouldCache() {
        return this.shouldCache;
    }

    @Override
    public int compareTo(Request<T> other) {
        return Integer.compare(this.sequence, other.sequence);
    }
}
