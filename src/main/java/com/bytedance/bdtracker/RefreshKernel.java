/*
 * Declares calls on a refresh layout's kernel: getting the RefreshLayout, animating the spinner
 * and requesting background drawing for a component. Five of its seven methods return the kernel,
 * allowing chained calls.
 */
package com.bytedance.bdtracker;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新内核
 */
public interface RefreshKernel {

    @NonNull RefreshLayout getRefreshLayout();

    ValueAnimator animSpinner(int endSpinner);
    RefreshKernel a(int delay, boolean success);
    RefreshKernel a(@NonNull RefreshComponent content);
    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshComponent header, int backgroundColor);
    RefreshKernel b();
    RefreshKernel a(@NonNull RefreshComponent header, boolean enable);

}
