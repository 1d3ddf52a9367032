package com.bytedance.bdtracker;

/**
 * The underlying resource a CachedResource wraps (Glide's Resource role); nothing is read from it here.
 */
public interface RawResource<T> {
}
