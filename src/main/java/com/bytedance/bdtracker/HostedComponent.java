package com.bytedance.bdtracker;

/**
 * A part a HostedComponentFactory creates for a RefreshLayout.
 */
public interface HostedComponent {
}
