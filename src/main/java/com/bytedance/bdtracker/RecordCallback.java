package com.bytedance.bdtracker;

/**
 * A callback a MessageStore keeps and removes.
 */
public interface RecordCallback {
}
