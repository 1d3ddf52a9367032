/*
 * Shared no-op observer for state strings; onChanged ignores its argument, so registering it
 * updates nothing.
 */
package com.bytedance.bdtracker;

import androidx.lifecycle.Observer;

public final class StateObserver<T> implements Observer<String> {
    public static final StateObserver INSTANCE = new StateObserver();

    StateObserver() {
    }

    @Override
    public final void onChanged(String value) {
    }
}
