/*
 * Holds one task's context, model, options and controller, set through chained setters that each
 * return this, plus a map of status listeners keyed by id. A handler counts as in use while that
 * map is non-empty. apply, perform and the removal of the last listener stamp lastUseTime, which
 * getLastUseTime exposes. perform passes only the stored model, controller and options on to the
 * TaskManager singleton.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The TaskHandler TaskManager builds. It is in use while it has listeners; performing an action
 * tells TaskManager's listeners which model, controller and options it ran with.
 */
public class DefaultTaskHandler implements TaskHandler {
    public Context context;
    public final Map<Integer, StatusListener> listeners = new HashMap<>();
    public TaskModel model;
    public TaskOptions options;
    public TaskController controller;
    public boolean flag;
    public long lastUseTime;

    @Override
    public final TaskHandler setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public final TaskHandler addListener(int listenerId, StatusListener listener) {
        // A second listener with the same id replaces the first, so isInUse depends on distinct
        // ids, not on the number of calls.
        this.listeners.put(listenerId, listener);
        return this;
    }

    @Override
    public final TaskHandler setModel(TaskModel model) {
        this.model = model;
        return this;
    }

    @Override
    public final TaskHandler setOptions(TaskOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public final TaskHandler setController(TaskController controller) {
        this.controller = controller;
        return this;
    }

    @Override
    public final void apply() {
        this.lastUseTime = System.currentTimeMillis();
    }

    @Override
    public final void perform(long id, int action) {
        this.lastUseTime = System.currentTimeMillis();
        TaskManager.getInstance().notifyAction(this.model, this.controller, this.options);
    }

    @Override
    public final boolean isInUse() {
        return !this.listeners.isEmpty();
    }

    @Override
    public final long getLastUseTime() {
        return this.lastUseTime;
    }

    @Override
    public final boolean removeListener(int listenerId) {
        // Removing an id that is absent still runs the check below, so it can return true and
        // restamp the time on a handler that already had no listeners.
        this.listeners.remove(listenerId);
        if (!this.listeners.isEmpty()) {
            return false;
        }
        // The idle time of a pooled handler counts from here.
        this.lastUseTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
