/*
 * Stateless string observer shared through INSTANCE; its onChanged discards every value, so
 * observing with it only keeps the LiveData active.
 */
package com.bytedance.bdtracker;

import androidx.lifecycle.Observer;

public final class KeywordObserver<T> implements Observer<String> {
    public static final KeywordObserver INSTANCE = new KeywordObserver();

    KeywordObserver() {
    }

    @Override
    public final void onChanged(String value) {
    }
}
