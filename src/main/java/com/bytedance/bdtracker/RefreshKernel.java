package com.bytedance.bdtracker;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * 刷新内核
 */
public interface RefreshKernel {

    @NonNull RefreshHost a();

    ValueAnimator a(int endSpinner);
    /**
     * Members returning RefreshKernel let calls be chained on the result.
     */
    RefreshKernel a(int delay, boolean success);
    RefreshKernel a(@NonNull ContentPart content);
    RefreshKernel a(@NonNull RefreshPart header, int percent);
    RefreshKernel b();
    RefreshKernel a(@NonNull RefreshPart header, boolean enable);

}
