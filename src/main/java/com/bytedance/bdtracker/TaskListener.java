/*
 * Five callbacks: onInfo is overloaded with and without an extra string, and onResult pairs the
 * info with a TaskResult.
 */
package com.bytedance.bdtracker;

/**
 * Receives what TaskManager's notify methods fan out.
 */
public interface TaskListener {

    void onInfo(TaskInfo info, String extra);

    void onAction(TaskModel model, TaskController controller, TaskOptions options);

    void onResult(TaskInfo info, TaskResult result, String extra);

    void onInfoUpdate(TaskInfo info, String extra);

    void onInfo(TaskInfo info);
}
