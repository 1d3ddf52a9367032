package com.bytedance.bdtracker;

/**
 * The event reporting part a ConfigBuilder is given.
 */
public interface EventReporter {
}
