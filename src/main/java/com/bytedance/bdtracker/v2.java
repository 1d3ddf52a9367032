package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Intent;

import com.valrinix.iplay.box.audit.AuditMainActivity;

/**
 * Screen routing. a starts a screen; b brings a screen that may already run back to the top
 * instead of starting a second one; c takes a logged-in user to the main screen and closes the
 * caller.
 */
public final class v2 {

    public static void a(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static void b(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static boolean c(Activity activity) {
        b(activity, AuditMainActivity.class);
        activity.finish();
        return true;
    }
}
