/*
 * Tracks resources that are in use, by key, through weak references, so a resource can be found
 * again while anything still holds it. activate and deactivate add and drop entries under this
 * object's lock. A single background thread blocks on the reference queue. When the collector
 * clears a tracked resource, cleanupResource removes the entry; if the entry was cacheable and
 * kept its raw resource, it wraps that in a fresh CachedResource and passes it to the release
 * listener. getResource does the same cleanup inline when it finds an entry whose referent is
 * already gone, and shutdown ends the background drain.
 */
package com.bytedance.bdtracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {
    /**
     * Passed to every ResourceWeakReference as retainResource; when false, no raw resource is
     * kept, so nothing is handed to the listener on cleanup.
     */
    public final boolean isCacheEnabled;

    @VisibleForTesting
    public final Map<ErrorInfo, ResourceWeakReference> activeResources = new HashMap();
    /**
     * Each ResourceWeakReference registers here, so the collector enqueues it once its
     * CachedResource is cleared; cleanReferenceQueue drains it.
     */
    public final ReferenceQueue<CachedResource<?>> resourceQueue = new ReferenceQueue<>();
    /**
     * Receives released resources in cleanupResource, which uses it without a null check, so
     * setListener has to run before a cacheable, retained entry can be cleaned.
     */
    public CachedResource.ReleaseListener listener;
    /**
     * Checked on each pass of the drain loop; volatile so that the write in shutdown is seen by
     * the drain thread.
     */
    public volatile boolean stopped;
    public final Executor executor;
    /**
     * Read once per dequeued reference; when set, it is told after each cleanup.
     */
    @Nullable
    public volatile CleanupListener cleanupListener;

    @VisibleForTesting
    public interface CleanupListener {
        /**
         * Called on the drain thread after each dequeued reference has been cleaned up.
         */
        void onResourceDequeued();
    }

    /**
     * Weak link to an active CachedResource that also holds, strongly, the raw resource underneath
     * it when that may return to the cache, so the raw resource outlives its collected wrapper.
     */
    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<CachedResource<?>> {
        public final boolean isCacheable;
        /**
         * Non-null only when the wrapper was cacheable and retention was requested; reset sets it
         * back to null.
         */
        @Nullable
        public RawResource<?> resource;
        public final ErrorInfo key;

        public ResourceWeakReference(@NonNull ErrorInfo key, @NonNull CachedResource<?> cachedResource, @NonNull ReferenceQueue<? super CachedResource<?>> referenceQueue, boolean retainResource) {
            super(cachedResource, referenceQueue);
            RawResource<?> rawResource;
            Preconditions.requireNonNull(key);
            this.key = key;
            // Keep the underlying resource only when it may go back to the memory cache
            if (cachedResource.isCacheable() && retainResource) {
                RawResource<?> held = cachedResource.getRawResource();
                Preconditions.requireNonNull(held);
                rawResource = held;
            } else {
                rawResource = null;
            }
            this.resource = rawResource;
            // Recorded here because the wrapper itself may already be collected by cleanup time.
            this.isCacheable = cachedResource.isCacheable();
        }

        /**
         * Drops the held raw resource and clears the referent, so cleanupResource has nothing to
         * hand back for this reference.
         */
        public void reset() {
            this.resource = null;
            clear();
        }
    }

    public ActiveResources(boolean isCacheEnabled) {
        // Runs the drain on one dedicated thread named for the active-resource drain.
        this(isCacheEnabled, Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull final Runnable runnable) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 10 is the platform's background priority, which keeps the long-running
                        // drain from competing with foreground work.
                        android.os.Process.setThreadPriority(10);
                        runnable.run();
                    }
                }, "glide-active-resources");
            }
        }));
    }

    public void setListener(CachedResource.ReleaseListener newListener) {
        // Locks the listener, then this; cleanupResource and getResource lock only this, so they
        // cannot deadlock against each other.
        synchronized (newListener) {
            synchronized (this) {
                this.listener = newListener;
            }
        }
    }

    /**
     * Returns the live resource for key, or null. If the entry exists but its referent was
     * collected and not yet dequeued, it is cleaned up here, so the raw resource reaches the
     * listener without waiting for the drain thread.
     */
    @Nullable
    public synchronized CachedResource<?> getResource(ErrorInfo key) {
        ResourceWeakReference resourceWeakReference = this.activeResources.get(key);
        if (resourceWeakReference == null) {
            return null;
        }
        CachedResource<?> cachedResource = resourceWeakReference.get();
        if (cachedResource == null) {
            cleanupResource(resourceWeakReference);
        }
        return cachedResource;
    }

    @VisibleForTesting
    public ActiveResources(boolean isCacheEnabled, Executor executor) {
        this.isCacheEnabled = isCacheEnabled;
        this.executor = executor;
        // Starts the drain as soon as the object exists; the task loops until shutdown, so it
        // occupies the executor's thread for the object's lifetime.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ActiveResources.this.cleanReferenceQueue();
            }
        });
    }

    /**
     * Replacing an entry resets the old reference, so a later collection of the old wrapper hands
     * nothing to the listener.
     */
    public synchronized void activate(ErrorInfo key, CachedResource<?> cachedResource) {
        ResourceWeakReference previous = this.activeResources.put(key, new ResourceWeakReference(key, cachedResource, this.resourceQueue, this.isCacheEnabled));
        if (previous != null) {
            previous.reset();
        }
    }

    /**
     * Removes the entry without giving its raw resource to the listener; after reset, even if this
     * reference is dequeued later, cleanupResource finds no resource to release.
     */
    public synchronized void deactivate(ErrorInfo key) {
        ResourceWeakReference removed = this.activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    /**
     * Called from both the drain thread and getResource. It removes the entry for the reference's
     * key. If the entry was cacheable and still holds its raw resource, it builds a new
     * CachedResource around it, sets the key and listener on it, and reports it as released.
     */
    public void cleanupResource(@NonNull ResourceWeakReference resourceWeakReference) {
        synchronized (this) {
            synchronized (this) {
                this.activeResources.remove(resourceWeakReference.key);
                if (resourceWeakReference.isCacheable && resourceWeakReference.resource != null) {
                    CachedResource<?> newResource = new CachedResource<>(resourceWeakReference.resource, true, false);
                    newResource.setReleaseListener(resourceWeakReference.key, this.listener);
                    this.listener.onResourceReleased(resourceWeakReference.key, newResource);
                }
            }
        }
    }

    /**
     * Ends the drain: sets stopped and, when the executor can be shut down, interrupts the drain
     * thread waiting on the queue.
     */
    public void shutdown() {
        this.stopped = true;
        if (this.executor instanceof ExecutorService) {
            ((ExecutorService) this.executor).shutdownNow();
        }
    }

    public void cleanReferenceQueue() {
        // remove blocks until a reference is enqueued; each dequeued entry is cleaned up and then
        // reported to the optional cleanupListener.
        while (!this.stopped) {
            try {
                cleanupResource((ResourceWeakReference) this.resourceQueue.remove());
                CleanupListener currentListener = this.cleanupListener;
                if (currentListener != null) {
                    currentListener.onResourceDequeued();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop then rechecks stopped, which shutdown sets
                // before interrupting.
                Thread.currentThread().interrupt();
            }
        }
    }
}
