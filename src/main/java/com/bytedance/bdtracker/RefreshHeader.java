package com.bytedance.bdtracker;

/**
 * A RefreshComponent shown above the content.
 */
public interface RefreshHeader extends RefreshComponent {
}
