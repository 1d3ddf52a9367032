/*
 * Thin wrappers over EventBus.getDefault(). register checks isRegistered first, because EventBus
 * throws when a subscriber registers twice.
 */
package com.bytedance.bdtracker;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's subscriptions on the default EventBus. Registering twice is ignored.
 */
public final class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // There is no check here, so an unknown subscriber is handled as EventBus handles it.
        EventBus.getDefault().unregister(subscriber);
    }

    public static void removeSticky(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
