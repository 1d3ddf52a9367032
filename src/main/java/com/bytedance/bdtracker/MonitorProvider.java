package com.bytedance.bdtracker;

/**
 * The monitoring part a ConfigBuilder is given.
 */
public interface MonitorProvider {
}
