package com.bytedance.bdtracker;

/**
 * The hook a MessageStore keeps for one record.
 */
public interface RecordHook {
}
