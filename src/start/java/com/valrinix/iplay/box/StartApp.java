/*
 * Drives the app through Robolectric one screen at a time. It builds the launcher activity and
 * idles the main looper in 100 ms steps, at most 50 times. In each step it checks the application,
 * then the activity, for a newly started activity. Each screen is then recorded, and the found
 * intent becomes the next screen. show gathers the activity's decor view and the windows that
 * share its context or token. It prints their visible texts, found by collectTexts, and draws them
 * in order into one PNG.
 */
package com.valrinix.iplay.box;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its host, Robolectric: the manifest's launcher activity with the real
 * BaseApplication. It lets the main looper run, follows every activity the app starts, and for each
 * screen prints the activity and its visible texts and saves a picture of it as target/screens/N-Name.png.
 * It stops when the app starts nothing more for a few seconds (a screen waiting for the user).
 * Run by the README's start command: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * 50 steps of 100 ms, so a screen that starts nothing for five seconds counts as waiting.
     */
    private static final int QUIET_STEPS = 50;
    private static final Duration STEP = Duration.ofMillis(100);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity; the loop then never runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 0;
        while (next != null) {
            // Intents without a component never get here, because they end the loop at the check
            // below.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through creation to a resumed, visible state before it is
            // watched.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Cleared, so the loop below waits for an intent that this screen starts.
            next = null;
            for (int quiet = 0; next == null && quiet < QUIET_STEPS; quiet++) {
                ShadowLooper.idleMainLooper(STEP.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                // A start can be recorded on either the application or the activity, so both are
                // checked each step.
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
            screen++;
            // Screens are numbered from 1, so the first picture is named 1- followed by the
            // activity's simple class name and .png.
            show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // An intent with no component cannot be turned into an activity class, so the run
            // stops there.
            if (next != null && next.getComponent() == null) {
                System.out.println("-> " + next + " (not one of the app's screens: stopped)");
                next = null;
            }
        }
    }

    /** The activity's window and every window over it (dialogs, overlays), drawn in that order. */
    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(name);
            // Keeps the decor itself and any root that shares the activity as its context or
            // shares the decor's window token, which takes in dialogs.
            if (window != null && (window == root || window.getContext() == activity
                    || window.getWindowToken() == root.getWindowToken())) {
                windows.add(window);
            }
        }
        if (!windows.contains(root)) {
            // The decor is put first so that the windows over it paint on top.
            windows.add(0, root);
        }
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            collectTexts(window, texts);
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // Clamped to 1, because a decor that has not been laid out measures 0 and createBitmap
        // rejects a zero size.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view skips its whole subtree, so hidden texts are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is collected; empty TextViews are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
