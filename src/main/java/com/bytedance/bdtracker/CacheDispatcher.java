package com.bytedance.bdtracker;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Takes requests from the cache queue. The Cache offers no lookup, so every request is a miss and
 * moves on to the network queue.
 */
public class CacheDispatcher extends Thread {

    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final Cache cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit = false;

    public CacheDispatcher(PriorityBlockingQueue<Request<?>> cacheQueue, PriorityBlockingQueue<Request<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * Stops the thread; a request already taken is still passed on.
     */
    public final void quit() {
        this.quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = this.cacheQueue.take();
            } catch (InterruptedException e) {
                if (this.quit) {
                    return;
                }
                continue;
            }
            request.addMarker("cache-queue-take");
            request.addMarker("cache-miss");
            this.networkQueue.put(request);
        }
    }
}
