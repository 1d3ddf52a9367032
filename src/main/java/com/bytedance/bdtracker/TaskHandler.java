package com.bytedance.bdtracker;

import android.content.Context;

/**
 * The handler TaskManager keeps for one model key: configured through its fluent setters, it holds
 * the status listeners registered for that key and performs actions on the model.
 */
public interface TaskHandler {

    TaskHandler setContext(Context context);

    TaskHandler addListener(int listenerId, StatusListener listener);

    TaskHandler setModel(TaskModel model);

    TaskHandler setOptions(TaskOptions options);

    TaskHandler setController(TaskController controller);

    void apply();

    void perform(long id, int action);

    boolean isInUse();

    long getLastUseTime();

    /**
     * Returns true when the handler has no listener left, so it can be pooled.
     */
    boolean removeListener(int listenerId);

    void setFlag(boolean flag);
}
