/*
 * Implements both listener interfaces and turns each callback into one debug log line under a
 * fixed tag, holding no state. Download callbacks go through log, which checks
 * DownloadLog.isDebug() before it builds its message and prints the text null in place of the id
 * when the task is null. The task callbacks (onInfo, onAction, onResult, onInfoUpdate) call
 * DownloadLog.debug directly without that check, so their strings are built whatever the debug
 * setting.
 */
package com.bytedance.bdtracker;

/**
 * Test listener: the callers of TaskDispatcher, DownloadManager and TaskManager hand their own in.
 * This one writes every download and task event it receives to the debug log (DownloadLog).
 */
public class TaskEventLogger implements InterceptableTaskHandler, TaskListener {

    public static final String TAG = "TaskEventLogger";

    /**
     * The isDebug guard skips the string building entirely when debug logging is off. A null task
     * is logged as id=null instead of being dereferenced.
     */
    public final void log(String event, DownloadTask task) {
        if (DownloadLog.isDebug()) {
            DownloadLog.debug(TAG, event + " id=" + (task == null ? "null" : String.valueOf(task.id)));
        }
    }

    @Override
    public void onIntercept(DownloadTask task) {
        log("onIntercept", task);
    }

    @Override
    public void onPrepare(DownloadTask task) {
        log("onPrepare", task);
    }

    @Override
    public void onStart(DownloadTask task) {
        log("onStart", task);
    }

    @Override
    public void onFirstStart(DownloadTask task) {
        log("onFirstStart", task);
    }

    @Override
    public void onProgress(DownloadTask task) {
        log("onProgress", task);
    }

    @Override
    public void onPause(DownloadTask task) {
        log("onPause", task);
    }

    @Override
    public void onCanceled(DownloadTask task) {
        log("onCanceled", task);
    }

    @Override
    public void onSuccess(DownloadTask task) {
        log("onSuccess", task);
    }

    @Override
    public void onFirstSuccess(DownloadTask task) {
        log("onFirstSuccess", task);
    }

    /**
     * Only the event name and task id are logged; the message argument is not used, and the same
     * holds for the two retry callbacks below.
     */
    @Override
    public void onFailed(DownloadTask task, TaskMessage message) {
        log("onFailed", task);
    }

    @Override
    public void onRetry(DownloadTask task, TaskMessage message) {
        log("onRetry", task);
    }

    @Override
    public void onRetryDelay(DownloadTask task, TaskMessage message) {
        log("onRetryDelay", task);
    }

    @Override
    public void onInfo(TaskInfo info, String extra) {
        // String concatenation turns a null extra into the text null, so this line cannot fail on
        // it.
        DownloadLog.debug(TAG, "onInfo " + extra);
    }

    @Override
    public void onAction(TaskModel model, TaskController controller, TaskOptions options) {
        // A null model is logged as the text null; otherwise getKey() supplies the key.
        DownloadLog.debug(TAG, "onAction " + (model == null ? "null" : model.getKey()));
    }

    @Override
    public void onResult(TaskInfo info, TaskResult result, String extra) {
        DownloadLog.debug(TAG, "onResult " + extra);
    }

    @Override
    public void onInfoUpdate(TaskInfo info, String extra) {
        DownloadLog.debug(TAG, "onInfoUpdate " + extra);
    }

    /**
     * The overload without an extra logs only the event name.
     */
    @Override
    public void onInfo(TaskInfo info) {
        DownloadLog.debug(TAG, "onInfo");
    }
}
