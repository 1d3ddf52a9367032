package com.bytedance.bdtracker;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * A header or footer of a refresh layout (SmartRefreshLayout's RefreshComponent, in this project's
 * types): its view, spinner style, and the callbacks the layout drives it with.
 */
public interface RefreshComponent extends OnStateChangedListener {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    void onKernelAttached(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onInitialized(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
