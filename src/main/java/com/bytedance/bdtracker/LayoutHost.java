package com.bytedance.bdtracker;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHost{

    @NonNull
    ViewGroup getLayout();

    LayoutHost setEnableNestedScroll(boolean enable);
}
