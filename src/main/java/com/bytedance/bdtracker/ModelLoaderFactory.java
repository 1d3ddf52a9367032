package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

public interface ModelLoaderFactory<T, Y> {
    @NonNull
    ModelLoader<T,Y> build(@NonNull LoaderRegistry defaultOptions);
}
