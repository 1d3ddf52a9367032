package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Told each time the refresh state of a LayoutHost changes.
 */
public interface OnStateChangedListener {
    void onStateChanged(@NonNull LayoutHost layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
