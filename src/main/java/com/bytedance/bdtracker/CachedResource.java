package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

/**
 * A resource in use (Glide's EngineResource shape): wraps a raw resource, says whether it may go back
 * to the memory cache, and carries the key and listener it is released to.
 */
public class CachedResource<T> {
    public final RawResource<T> resource;
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public ErrorInfo key;
    public ReleaseListener listener;

    /**
     * Receives a resource that is no longer in use, under its key.
     */
    public interface ReleaseListener {
        void onResourceReleased(ErrorInfo key, CachedResource<?> resource);
    }

    public CachedResource(@NonNull RawResource<T> resource, boolean isCacheable, boolean isRecyclable) {
        this.resource = resource;
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
    }

    public final boolean isCacheable() {
        return this.isCacheable;
    }

    @NonNull
    public final RawResource<T> getRawResource() {
        return this.resource;
    }

    public final synchronized void setReleaseListener(ErrorInfo key, ReleaseListener listener) {
        this.key = key;
        this.listener = listener;
    }
}
