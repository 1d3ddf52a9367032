package com.bytedance.bdtracker;

/**
 * The result of a task, as TaskManager's listeners receive it.
 */
public class TaskResult {
}
