package com.bytedance.bdtracker;

/**
 * A part a HostedComponentFactory creates for a LayoutHost.
 */
public interface HostedComponent {
}
