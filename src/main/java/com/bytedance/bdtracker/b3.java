package com.bytedance.bdtracker;

import android.app.Application;

/**
 * Holds the application and the title bar height (in dp) for the screens' status and title bars.
 */
public final class b3 {
    public static Application application;
    public static int titleHeight;

    public static void a(Application app, int titleHeightDp) {
        application = app;
        titleHeight = titleHeightDp;
    }
}
