package com.bytedance.bdtracker;

import android.app.Application;

/**
 * Holds the application and the title bar height (in dp) for the screens' status and title bars.
 */
public final class TitleBarConfig {
    public static Application application;
    public static int titleHeight;

    public static void init(Application app, int titleHeightDp) {
        application = app;
        titleHeight = titleHeightDp;
    }
}
