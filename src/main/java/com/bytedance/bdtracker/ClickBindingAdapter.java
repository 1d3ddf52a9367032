package com.bytedance.bdtracker;

import android.view.View;

/**
 * The bindings' adapter for click expressions (android:onClick bound to a listener).
 */
public final class ClickBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
