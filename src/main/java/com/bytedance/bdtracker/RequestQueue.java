/*
 * Queue that feeds requests to background dispatchers. add stamps each request with this queue, a
 * sequence number and a start time, and records it in currentRequests. It then puts the request on
 * cacheQueue when it should be cached, or straight on networkQueue when not. start2 builds one
 * CacheDispatcher, given both queues, and one NetworkDispatcher per slot, all sharing the cache
 * and delivery. finish removes a request and tells both kinds of listener; add does not require
 * start2 and only fills the queues.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    public final Network network;

    //dispatch CacheQueue
    public CacheDispatcher cacheDispatcher;

    //one NetworkDispatcher thread per slot
    public final NetworkDispatcher[] networkDispatchers;

    public final Cache cache;

    /**
     * incrementAndGet makes the first sequence 1 and keeps numbers unique across threads.
     */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final Set<Request<?>> currentRequests = new HashSet<>();

    //CacheQueue
    public final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();

    // network queue
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    public final ResponseDelivery delivery;

    public final List<RequestFinishedListener> finishedListeners = new ArrayList<>();

    public final List<RequestEventListener> requestListeners = new ArrayList<>();

    public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
        this.cache = cache;
        this.network = network;
        // threadPoolSize sets the number of network dispatchers: 0 gives none, and a negative size
        // throws NegativeArraySizeException here.
        this.networkDispatchers = new NetworkDispatcher[threadPoolSize];
        this.delivery = delivery;
    }

    //start
    public void start2() {
        // Quitting any earlier dispatchers first means calling start2 twice replaces the running
        // set instead of adding to it.
        stop();

        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();

        for (int i = 0; i < networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher =
                    new NetworkDispatcher(networkQueue, network, cache, delivery);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    //stop
    public void stop() {
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            // Slots stay null until start2 fills them, so stop can run before start2 without
            // failing.
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
    }

    //next sequence
    public int nextSequence() {
        return sequenceGenerator.incrementAndGet();
    }

    public <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            // Listeners are told only after the request has left currentRequests, and event 5 goes
            // out after every finished listener has run.
            currentRequests.remove(request);
        }
        synchronized (finishedListeners) {
            for (RequestFinishedListener listener : finishedListeners) {
                listener.onRequestFinished(request);
            }
        }
        // event 5: request finished
        sendRequestEvent(request, 5);
    }

    public <T> Request<T> add(Request<T> request) {
        request.setStartTime();
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // The request is already recorded in currentRequests before its sequence and event 0 are
        // set, so a listener seeing event 0 finds it tracked.
        request.setSequence(nextSequence());
        request.addMarker("add-to-queue");
        // event 0: request added
        sendRequestEvent(request, 0);

        if (!request.shouldCache()) {
            //无需 cache 则直接发送到 network queue
            networkQueue.add(request);
            return request;
        }
        cacheQueue.add(request);
        return request;
    }

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        // Without a delivery argument, responses go through a Handler on the main looper; the
        // two-argument form also uses four network threads.
        this(cache, network, threadPoolSize,
                new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Cache cache, Network network) {
        this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    public void sendRequestEvent(final Request<?> request, final int event) {
        synchronized (requestListeners) {
            for (RequestEventListener listener : requestListeners) {
                listener.onRequestEvent(request, event);
            }
        }
    }

    public static interface RequestEventListener {
        public void onRequestEvent(Request<?> request, int event);
    }

    @Deprecated
    public static interface RequestFinishedListener<T> {
        public void onRequestFinished(Request<T> request);
    }

    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;
}
