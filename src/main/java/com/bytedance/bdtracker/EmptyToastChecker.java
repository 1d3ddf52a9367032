/*
 * Reports text as empty when it is null or its toString() is empty; the Toast is not used.
 */
package com.bytedance.bdtracker;

import android.widget.Toast;

public class EmptyToastChecker implements ToastChecker {
    public EmptyToastChecker() {
    }

    @Override
    public boolean isEmpty(Toast toast, CharSequence text) {
        return text == null || "".equals(text.toString());
    }
}
