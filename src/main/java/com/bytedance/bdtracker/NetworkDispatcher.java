/*
 * Worker thread that blocks on a priority queue of requests, marks each request as taken and
 * finishes it on the request's own queue. quit stops the loop.
 */
package com.bytedance.bdtracker;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Takes requests from the network queue. The Network offers no call to perform them, so each taken
 * request is finished on its queue.
 */
public class NetworkDispatcher extends Thread {

    public final PriorityBlockingQueue<Request<?>> queue;
    public final Network network;
    public final Cache cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit = false;

    public NetworkDispatcher(PriorityBlockingQueue<Request<?>> queue, Network network, Cache cache,
                             ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * The flag is set before the interrupt, so the woken take() sees it and the thread returns.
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
                request = this.queue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the thread waits again.
                if (this.quit) {
                    return;
                }
                continue;
            }
            request.addMarker("network-queue-take");
            // A request with no queue is marked and then dropped.
            if (request.requestQueue != null) {
                request.requestQueue.finish(request);
            }
        }
    }
}
