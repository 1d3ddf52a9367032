/*
 * Receives state-change notices and progress updates carried in a TaskMessage.
 */
package com.bytedance.bdtracker;

public interface TaskCallback {
    void onStateChanged();

    void onProgress(TaskMessage message);
}
