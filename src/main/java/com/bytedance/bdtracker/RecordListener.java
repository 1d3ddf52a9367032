package com.bytedance.bdtracker;

/**
 * A listener on one MessageStore record, added and removed by id, kind and ListenerType.
 */
public interface RecordListener {
}
