/*
 * Contract for building a Glide ModelLoader from T to Y out of a MultiModelLoaderFactory.
 */
package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<T, Y> {
    @NonNull
    ModelLoader<T,Y> build(@NonNull MultiModelLoaderFactory defaultOptions);
}
