package com.bytedance.bdtracker;

/**
 * Options a task action is performed with.
 */
public class TaskOptions {
}
