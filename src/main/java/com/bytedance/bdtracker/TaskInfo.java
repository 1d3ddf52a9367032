package com.bytedance.bdtracker;

/**
 * Information about a task, as TaskManager's listeners receive it.
 */
public class TaskInfo {
}
