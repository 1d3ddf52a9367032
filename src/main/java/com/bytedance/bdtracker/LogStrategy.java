package com.bytedance.bdtracker;

/**
 * Where a PrettyLogger's output would go; the logger keeps no strategy and calls nothing on it.
 */
public interface LogStrategy {
}
