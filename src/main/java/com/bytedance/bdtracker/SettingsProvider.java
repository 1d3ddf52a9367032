package com.bytedance.bdtracker;

/**
 * The settings part a ConfigBuilder is given.
 */
public interface SettingsProvider {
}
