package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

/**
 * Hands out the data it wraps (Glide's DataRewinder shape); a Factory builds one per data class.
 */
public interface DataWrapper<T> {
    @NonNull
    T get();

    void recycle();

    interface Factory<T> {
        @NonNull
        DataWrapper<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
