package com.bytedance.bdtracker;

/**
 * The notifier a MessageStore keeps for one record.
 */
public interface RecordNotifier {
}
