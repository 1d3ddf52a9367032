package com.bytedance.bdtracker;

/**
 * What a NotificationItem subclass renders a state with; setTimeRange passes none.
 */
public class NotificationBuilder {
}
