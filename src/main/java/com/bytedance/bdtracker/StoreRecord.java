package com.bytedance.bdtracker;

/**
 * One download record of a MessageStore.
 */
public class StoreRecord {
}
