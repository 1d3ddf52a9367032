package com.bytedance.bdtracker;

/**
 * The permission part a ConfigBuilder is given.
 */
public interface PermissionProvider {
}
