package com.bytedance.bdtracker;

/**
 * The app information part a ConfigBuilder is given.
 */
public interface AppInfoProvider {
}
