package com.bytedance.bdtracker;

import android.widget.Toast;

/**
 * Shows queued texts one after another on one Toast.
 */
public interface ToastController {
    void setToast(Toast toast);

    void enqueue(CharSequence text);
}
