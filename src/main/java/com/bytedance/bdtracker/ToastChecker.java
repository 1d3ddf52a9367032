package com.bytedance.bdtracker;

import android.widget.Toast;

/**
 * Decides whether a text is too empty to show on a toast.
 */
public interface ToastChecker {
    boolean isEmpty(Toast toast, CharSequence text);
}
