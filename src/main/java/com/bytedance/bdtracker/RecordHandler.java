package com.bytedance.bdtracker;

/**
 * The handler a MessageStore keeps for one record.
 */
public interface RecordHandler {
}
