package com.bytedance.bdtracker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Class that can create a {@link HostedComponent}
 */
public interface HostedComponentFactory {
    /**
     * Creates a new {@link HostedComponent}
     */
    @NonNull
    HostedComponent create(@NonNull Context context, @NonNull RefreshLayout layout);
}
