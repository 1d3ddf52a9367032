package com.bytedance.bdtracker;

import android.content.Context;

/**
 * A registry of task handlers keyed by model key, as TaskManager keeps them.
 */
public interface TaskRegistry {

    void register(Context context, int listenerId, StatusListener statusListener, TaskModel model);

    void unregister(String key, int listenerId);

    void setFlag(String key, boolean flag);

    void perform(String key, long id, int action);

    void perform(String key, long id, int action, TaskOptions options, TaskController controller);
}
