package com.bytedance.bdtracker;

/**
 * Listens to a MessageStore as a whole.
 */
public interface StoreListener {
}
