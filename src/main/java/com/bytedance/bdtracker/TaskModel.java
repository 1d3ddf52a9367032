package com.bytedance.bdtracker;

/**
 * What a task handler works on; TaskManager files its handler under the model's key.
 */
public class TaskModel {

    public final String key;

    public TaskModel(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
