package com.bytedance.bdtracker;

/**
 * Reads the tracker's "misc_config" configuration.
 */
public class MiscConfigParser {
}
