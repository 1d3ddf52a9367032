package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Intent;

import com.valrinix.iplay.box.audit.AuditMainActivity;

/**
 * Screen routing. start starts a screen; bringToFront brings a screen that may already run back to the top
 * instead of starting a second one; openMain takes a logged-in user to the main screen and closes the
 * caller.
 */
public final class ScreenRouter {

    public static void start(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static void bringToFront(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static boolean openMain(Activity activity) {
        bringToFront(activity, AuditMainActivity.class);
        activity.finish();
        return true;
    }
}
