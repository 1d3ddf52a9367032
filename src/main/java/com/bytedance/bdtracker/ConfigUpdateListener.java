package com.bytedance.bdtracker;

/**
 * Told when a configuration ConfigManager keeps is updated.
 */
public class ConfigUpdateListener {
}
