package com.bytedance.bdtracker;

/**
 * A listener for a task's status, registered with TaskManager under an id.
 */
public interface StatusListener {
}
