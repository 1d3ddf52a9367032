/*
 * Same no-op pattern for result strings: one shared INSTANCE whose onChanged drops every value it
 * receives.
 */
package com.bytedance.bdtracker;

import androidx.lifecycle.Observer;

public final class ResultObserver<T> implements Observer<String> {
    public static final ResultObserver INSTANCE = new ResultObserver();

    ResultObserver() {
    }

    @Override
    public final void onChanged(String value) {
    }
}
