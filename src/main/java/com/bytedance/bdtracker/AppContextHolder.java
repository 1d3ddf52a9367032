package com.bytedance.bdtracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The application context of the tracker, and the distribution channel the app declares.
 */
public class AppContextHolder {

    /**
     * Name of the application meta-data that holds the channel.
     */
    public static final String CHANNEL_KEY = "CHANNEL";

    public static Context context;

    public static synchronized void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Null when the app declares no channel.
     */
    public static String getChannel() {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
