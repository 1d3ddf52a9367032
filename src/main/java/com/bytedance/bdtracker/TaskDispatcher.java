/*
 * Translates an integer status code into the matching DownloadListener callback. It delivers that
 * callback to each non-null listener in a SparseArray, holding the array's lock for the whole
 * pass.
 */
package com.bytedance.bdtracker;

import android.util.SparseArray;

public class TaskDispatcher {//任务分发器
    /**
     * Forwards the given status code to every handler in the queue.
     */
    public static void dispatchAction(int action, SparseArray<DownloadListener> taskQueue, boolean enable, DownloadTask task, TaskMessage message) {
        if (!enable || null == taskQueue) {
            return;
        }
        // The try wraps the whole loop, so an exception from one listener stops delivery to the
        // listeners after it, and the exception is only printed.
        try {
            // Locking on the array serializes this pass with any other code that synchronizes on
            // the same array.
            synchronized (taskQueue) {
                for (int i = 0; i < taskQueue.size(); i++) {
                    // Listeners are visited in ascending key order through keyAt, and null entries
                    // are skipped.
                    DownloadListener taskHandler = taskQueue.get(taskQueue.keyAt(i));
                    if (taskHandler != null) {
                        // Both -5 and -2 call onPause, and -7 reaches only
                        // InterceptableTaskHandler listeners. The message is passed only for -1, 5
                        // and 7. A code without a case, such as 0 or 3, calls nothing.
                        switch (action) {
                            case -7:
                                if (taskHandler instanceof InterceptableTaskHandler) {
                                    ((InterceptableTaskHandler) taskHandler).onIntercept(task);
                                }
                                break;
                            case -6:
                                taskHandler.onFirstSuccess(task);
                                break;
                            case -5:
                                taskHandler.onPause(task);
                                break;
                            case -4:
                                taskHandler.onCanceled(task);
                                break;
                            case -3:
                                taskHandler.onSuccess(task);
                                break;
                            case -2:
                                taskHandler.onPause(task);
                                break;
                            case -1:
                                taskHandler.onFailed(task, message);
                                break;
                            case 1:
                                taskHandler.onPrepare(task);
                                break;
                            case 2:
                                taskHandler.onStart(task);
                                break;
                            case 4:
                                taskHandler.onProgress(task);
                                break;
                            case 5:
                                taskHandler.onRetry(task, message);
                                break;
                            case 6:
                                taskHandler.onFirstStart(task);
                                break;
                            case 7:
                                taskHandler.onRetryDelay(task, message);
                                break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
