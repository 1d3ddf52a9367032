package com.bytedance.bdtracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts the download notifications of NotificationItem through the system NotificationManager, once
 * init has given it a context; before that show does nothing.
 */
public final class NotificationCenter {
    public static volatile NotificationCenter instance;
    public volatile NotificationManager manager;

    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        this.manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows the notification under the item's id, replacing the one shown before; the item's state
     * travels with it but the system notification needs nothing of it.
     */
    public final void show(int id, int state, Notification notification) {
        NotificationManager manager = this.manager;
        if (manager != null) {
            manager.notify(id, notification);
        }
    }
}
