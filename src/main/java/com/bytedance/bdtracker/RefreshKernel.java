package com.bytedance.bdtracker;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新内核
 */
public interface RefreshKernel {

    @NonNull RefreshLayout a();

    ValueAnimator a(int endSpinner);
    /**
     * Members returning RefreshKernel let calls be chained on the result.
     */
    RefreshKernel a(int delay, boolean success);
    RefreshKernel a(@NonNull RefreshComponent content);
    RefreshKernel a(@NonNull RefreshComponent header, int percent);
    RefreshKernel b();
    RefreshKernel a(@NonNull RefreshComponent header, boolean enable);

}
