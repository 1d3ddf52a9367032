package com.bytedance.bdtracker;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Class that can create a {@link HostedComponent}
 */
public interface HostedComponentFactory {
    /**
     * Creates a new {@link HostedComponent}
     */
    @NonNull
    HostedComponent create(@NonNull Context context, @NonNull LayoutHost layoutHost);
}
