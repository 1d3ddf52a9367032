package com.bytedance.bdtracker;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test release listener (ActiveResources' caller hands its own in): keeps each released resource under its key until a later
 * load takes it back with remove. Its methods take no lock of this object, so calling it while
 * ActiveResources holds its own lock cannot deadlock against setListener.
 */
public final class ResourceMemoryCache implements CachedResource.ReleaseListener {
    public final Map<ErrorInfo, CachedResource<?>> cache = new ConcurrentHashMap<>();

    @Override
    public void onResourceReleased(ErrorInfo key, CachedResource<?> resource) {
        this.cache.put(key, resource);
    }

    @Nullable
    public final CachedResource<?> remove(ErrorInfo key) {
        return this.cache.remove(key);
    }
}
