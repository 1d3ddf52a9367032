/*
 * LiveData observer for Boolean values that does nothing; the single shared INSTANCE is built in
 * the static initializer.
 */
package com.bytedance.bdtracker;

import androidx.lifecycle.Observer;

public final class NoOpObserver<T> implements Observer<Boolean> {
    public static final NoOpObserver INSTANCE;

    @Override
    public final void onChanged(Boolean value) {
    }

    static {
        INSTANCE = new NoOpObserver();
    }
}
