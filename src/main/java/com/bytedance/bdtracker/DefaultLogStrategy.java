package com.bytedance.bdtracker;

/**
 * The strategy PrettyLogger.Builder fills in when the caller set none.
 */
public class DefaultLogStrategy implements LogStrategy {
}
