/*
 * Process-wide registry of task handlers keyed by a task model's key, with a pool of released
 * handlers for reuse. register reuses the handler already mapped to a key; failing that it takes
 * the first pooled one, and otherwise it creates a DefaultTaskHandler. unregister returns a
 * handler to the pool once removeListener reports true, and at most every two minutes drops pooled
 * handlers idle for over ten minutes. perform, setFlag and apply forward to the mapped handler,
 * while the notify methods fan events out to each registered TaskListener.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskManager implements TaskRegistry {
    public static volatile TaskManager instance;
    /**
     * Released handlers waiting for reuse, in the order they were released; registerPooled takes
     * from the front.
     */
    public final List<TaskHandler> pendingTasks = new ArrayList();
    /**
     * Handlers currently bound to a model key; a key maps to at most one handler.
     */
    public final Map<String, TaskHandler> tasksByKey = new HashMap();
    public final CopyOnWriteArrayList<TaskListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Time of the last expiry pass in milliseconds; because it starts at zero, the first
     * unregister of a known key runs a pass.
     */
    public long lastCleanTime;

    /**
     * Double-checked lazy singleton; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores a null model or an empty key. An existing handler for the key gets the new context,
     * listener and model and is applied again rather than replaced.
     */
    @Override
    public void register(Context context, int listenerId, StatusListener statusListener, TaskModel model) {
        if (model == null || TextUtils.isEmpty(model.getKey())) {
            return;
        }
        TaskHandler handler = this.tasksByKey.get(model.getKey());
        if (handler != null) {
            handler.setContext(context).addListener(listenerId, statusListener).setModel(model).apply();
        } else if (!this.pendingTasks.isEmpty()) {
            registerPooled(context, listenerId, statusListener, model);
        } else {
            registerNew(context, listenerId, statusListener, model);
        }
    }

    /**
     * Takes the first pooled handler, rebinds it to the new context, listener and model, applies
     * it and maps it under the model's key; with an empty pool it falls back to registerNew.
     */
    public final void registerPooled(Context context, int listenerId, StatusListener statusListener, TaskModel model) {
        if (this.pendingTasks.isEmpty()) {
            registerNew(context, listenerId, statusListener, model);
            return;
        }
        TaskHandler handler = this.pendingTasks.get(0);
        this.pendingTasks.remove(0);
        handler.setContext(context).addListener(listenerId, statusListener).setModel(model).apply();
        this.tasksByKey.put(model.getKey(), handler);
    }

    /**
     * Returns the handler for key only when it is a DefaultTaskHandler, and null otherwise,
     * including when the map is empty.
     */
    public DefaultTaskHandler getDefaultHandler(String key) {
        Map<String, TaskHandler> map = this.tasksByKey;
        if (map != null && map.size() != 0) {
            TaskHandler handler = this.tasksByKey.get(key);
            if (handler != null && (handler instanceof DefaultTaskHandler)) {
                return (DefaultTaskHandler) handler;
            }
        }
        return null;
    }

    public void apply(String key) {
        TaskHandler handler = this.tasksByKey.get(key);
        if (handler != null) {
            handler.apply();
        }
    }

    public final void registerNew(Context context, int listenerId, StatusListener statusListener, TaskModel model) {
        if (model == null) {
            return;
        }
        DefaultTaskHandler newHandler = new DefaultTaskHandler();
        newHandler.setContext(context).addListener(listenerId, statusListener).setModel(model).apply();
        this.tasksByKey.put(model.getKey(), newHandler);
    }

    /**
     * Collects expired handlers first and removes them afterwards, since removing from the
     * ArrayList during the for-each loop would throw ConcurrentModificationException.
     */
    public final void cleanExpiredTasks() {
        long now = System.currentTimeMillis();
        ArrayList expired = new ArrayList();
        for (TaskHandler handler : this.pendingTasks) {
            // Idle pooled handlers unused for more than ten minutes are dropped
            if (!handler.isInUse() && now - handler.getLastUseTime() > 600000) {
                expired.add(handler);
            }
        }
        if (!expired.isEmpty()) {
            this.pendingTasks.removeAll(expired);
        }
    }

    /**
     * Detaches one listener; only when removeListener returns true does the handler move from the
     * key map to the pool. A due expiry pass runs whenever the key was found, even if the handler
     * stays mapped.
     */
    @Override
    public void unregister(String key, int listenerId) {
        TaskHandler handler = this.tasksByKey.get(key);
        if (handler != null) {
            if (handler.removeListener(listenerId)) {
                this.pendingTasks.add(handler);
                this.tasksByKey.remove(key);
            }
            cleanIfDue();
        }
    }

    @Override
    public void setFlag(String key, boolean flag) {
        TaskHandler handler = this.tasksByKey.get(key);
        if (handler != null) {
            handler.setFlag(flag);
        }
    }

    /**
     * Each notify method iterates a snapshot of the copy-on-write list, so listeners can be added
     * or removed during a callback without breaking the loop.
     */
    public void notifyInfo(TaskInfo info, String extra) {
        Iterator<TaskListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onInfo(info, extra);
        }
    }

    /**
     * Forwards with null options and controller through the longer overloads.
     */
    @Override
    public void perform(String key, long id, int action) {
        perform(key, id, action, null);
    }

    public void perform(String key, long id, int action, TaskOptions options) {
        perform(key, id, action, options, null);
    }

    /**
     * Hands options and controller to the mapped handler before asking it to perform the action;
     * keys with no handler are ignored.
     */
    @Override
    public void perform(String key, long id, int action, TaskOptions options, TaskController controller) {
        TaskHandler handler = this.tasksByKey.get(key);
        if (handler != null) {
            handler.setOptions(options).setController(controller).perform(id, action);
        }
    }

    public final void cleanIfDue() {
        long now = System.currentTimeMillis();
        // Clean at most once every two minutes
        if (now - this.lastCleanTime < 120000) {
            return;
        }
        this.lastCleanTime = now;
        if (!this.pendingTasks.isEmpty()) {
            cleanExpiredTasks();
        }
    }

    public void notifyAction(TaskModel model, @Nullable TaskController controller, @Nullable TaskOptions options) {
        Iterator<TaskListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAction(model, controller, options);
        }
    }

    public void notifyResult(TaskInfo info, TaskResult result, String extra) {
        Iterator<TaskListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onResult(info, result, extra);
        }
    }

    public void notifyInfoUpdate(TaskInfo info, String extra) {
        Iterator<TaskListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onInfoUpdate(info, extra);
        }
    }

    public void notifyInfo(TaskInfo info) {
        Iterator<TaskListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onInfo(info);
        }
    }
}
