/*
 * Holds download tasks in a LinkedHashMap keyed by id, so lookups by url, tag or group return
 * matches in insertion order. Every public method except moveTo locks the dispatcher. moveTo sets
 * the state and, when asked, tells each ListenerType's listeners the new state's code through
 * TaskDispatcher. pause, stopTask, resume and cancelTask check which state they leave, while
 * listener queues are also locked on themselves because DownloadTask hands them out.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide table of download tasks by id. State changes are told to each task's listeners
 * through TaskDispatcher; unknown ids are ignored.
 */
public class DownloadDispatcher {

    public static volatile DownloadDispatcher instance;

    public final Map<Integer, DownloadTask> tasks = new LinkedHashMap<>();

    public static DownloadDispatcher getInstance() {
        if (instance == null) {
            synchronized (DownloadDispatcher.class) {
                if (instance == null) {
                    instance = new DownloadDispatcher();
                }
            }
        }
        return instance;
    }

    public final synchronized void addTask(DownloadTask task) {
        // A task whose id is already present replaces the old entry, which keeps its original
        // place in the iteration order.
        this.tasks.put(task.id, task);
    }

    /**
     * The state is set before listeners are called, so a listener reading task.state sees the new
     * one. With notify false, only the state changes.
     */
    public final void moveTo(DownloadTask task, DownloadTaskState state, boolean notify) {
        task.state = state;
        if (notify) {
            // Each ListenerType is visited, and getListeners creates an empty queue for a type
            // that had none.
            for (ListenerType type : ListenerType.values()) {
                TaskDispatcher.dispatchAction(state.code, task.getListeners(type), true, task, null);
            }
        }
    }

    public final synchronized void pause(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        // Only PREPARE or RUNNING tasks pause. isRunning takes the dispatcher lock again, which is
        // reentrant.
        if (task != null && isRunning(downloadId)) {
            moveTo(task, DownloadTaskState.PAUSED, true);
        }
    }

    public final synchronized void resume(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        // Only a PAUSED task resumes, so resume after cancel does nothing.
        if (task != null && task.state == DownloadTaskState.PAUSED) {
            moveTo(task, DownloadTaskState.RUNNING, true);
        }
    }

    public final synchronized boolean isRunning(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        return task != null && (task.state == DownloadTaskState.PREPARE || task.state == DownloadTaskState.RUNNING);
    }

    public final synchronized boolean isPaused(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        return task != null && task.state == DownloadTaskState.PAUSED;
    }

    public final synchronized DownloadTaskState getTaskState(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        return task == null ? null : task.state;
    }

    /**
     * Like pause, but the listeners are not told.
     */
    public final synchronized void stopTask(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        if (task != null && isRunning(downloadId)) {
            moveTo(task, DownloadTaskState.PAUSED, false);
        }
    }

    public final synchronized void cancelTask(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        // Cancelling twice tells the listeners once.
        if (task != null && task.state != DownloadTaskState.CANCELED) {
            moveTo(task, DownloadTaskState.CANCELED, true);
        }
    }

    /**
     * Cancels the task and forgets it.
     */
    public final synchronized void delete(int downloadId) {
        // The task is cancelled while still in the map, so its listeners are told before it is
        // removed.
        cancelTask(downloadId);
        this.tasks.remove(downloadId);
    }

    /**
     * Puts the task back to its first state, as if newly added.
     */
    public final synchronized void resetTask(int downloadId) {
        DownloadTask task = this.tasks.get(downloadId);
        if (task != null) {
            // There is no state check here: any task, a cancelled one included, goes back to
            // PREPARE and its listeners hear code 1.
            moveTo(task, DownloadTaskState.PREPARE, true);
        }
    }

    /**
     * With all set every listener of the type goes; otherwise only the given one.
     */
    public final synchronized void removeListener(int downloadId, DownloadListener listener, ListenerType type, boolean all) {
        DownloadTask task = this.tasks.get(downloadId);
        if (task == null) {
            return;
        }
        SparseArray<DownloadListener> queue = task.getListeners(type);
        synchronized (queue) {
            if (all) {
                queue.clear();
            } else if (listener != null) {
                // Removal goes by hashCode, so whatever listener sits under that key is removed,
                // even if it is not this object.
                queue.remove(listener.hashCode());
            }
        }
    }

    public final synchronized boolean hasTask(DownloadTask task) {
        // This is an identity check: a different task object under the same id does not count.
        return task != null && this.tasks.get(task.id) == task;
    }

    public final synchronized void cancelAll() {
        for (Integer downloadId : new ArrayList<>(this.tasks.keySet())) {
            cancelTask(downloadId);
        }
    }

    public final synchronized DownloadTask getTask(int downloadId) {
        return this.tasks.get(downloadId);
    }

    public final synchronized DownloadTaskInfo getTaskInfo(int downloadId) {
        // DownloadTask extends DownloadTaskInfo, so the same object is returned under the narrower
        // type.
        return this.tasks.get(downloadId);
    }

    public final synchronized List<DownloadTask> getTasksByUrl(String url) {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : this.tasks.values()) {
            if (TextUtils.equals(task.url, url)) {
                result.add(task);
            }
        }
        return result;
    }

    public final synchronized DownloadTask getTaskByUrl(String url, String fileDir) {
        for (DownloadTask task : this.tasks.values()) {
            // Both the url and the save path must match, with null matching null through
            // TextUtils.equals. The first match in insertion order wins.
            if (TextUtils.equals(task.url, url) && TextUtils.equals(task.savePath, fileDir)) {
                return task;
            }
        }
        return null;
    }

    public final synchronized List<DownloadTask> getTasksByTag(String tag) {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : this.tasks.values()) {
            if (TextUtils.equals(task.tag, tag)) {
                result.add(task);
            }
        }
        return result;
    }

    public final synchronized List<DownloadTask> getTasksByGroup(String group) {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : this.tasks.values()) {
            if (TextUtils.equals(task.group, group)) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * With notify set the new listener is told the task's current state at once.
     */
    public final synchronized void addListener(int downloadId, DownloadListener listener, ListenerType type, boolean notify) {
        DownloadTask task = this.tasks.get(downloadId);
        if (task == null || listener == null) {
            return;
        }
        SparseArray<DownloadListener> queue = task.getListeners(type);
        synchronized (queue) {
            // The queue is keyed by hashCode, so a listener whose hash equals that of one already
            // queued replaces it.
            queue.put(listener.hashCode(), listener);
        }
        if (notify) {
            // The immediate notice goes to a one-entry queue, so only the new listener hears the
            // current state.
            SparseArray<DownloadListener> single = new SparseArray<>();
            single.put(listener.hashCode(), listener);
            TaskDispatcher.dispatchAction(task.state.code, single, true, task, null);
        }
    }

    /**
     * Ids come as text; each is cancelled as cancelTask would.
     */
    public final synchronized void cancelAllByIds(List<String> downloadIds) {
        if (downloadIds == null) {
            return;
        }
        for (String downloadId : downloadIds) {
            // parseInt throws NumberFormatException on a non-numeric or null id. That stops the
            // loop, and the ids before it stay cancelled.
            cancelTask(Integer.parseInt(downloadId));
        }
    }
}
