package com.bytedance.bdtracker;

/**
 * The caller's callback handed along with a Dispatcher batch.
 */
public interface DispatchCallback {
}
