/*
 * Exercises small helpers that need an Android runtime, supplied by Robolectric: time labels, the
 * queued toast handler, the click observable and main-thread check, a scroll helper, Glide
 * image-type detection on a stream without mark support, the crash log singleton and posting a
 * notification item. Toast timing moves only when the test idles the shadow main looper by
 * explicit amounts. The crash test swaps the process-wide default uncaught exception handler and
 * restores it in a finally block.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.scwang.smart.refresh.layout.kernel.R;

import io.reactivex.rxjava3.observers.TestObserver;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The screenless pieces that need the Android host (main looper, toasts, views, resources). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscPiecesAndroidTest {
    /**
     * The Robolectric application is the context for the views, toasts and services below.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void timeLabels() {
        assertEquals("今天", TimeLabelUtils.getTimeLabel(ctx, System.currentTimeMillis()));
        // The current time gives the day word, while a date in an older month gives year and month
        // joined by a slash.
        assertEquals("2023/05", TimeLabelUtils.getTimeLabel(ctx, new GregorianCalendar(2023, Calendar.MAY, 15).getTimeInMillis()));
    }

    private ToastHandler toasts() {
        ToastHandler toasts = new ToastHandler();
        // Each test gets a fresh handler that shows its texts through a blank short toast.
        toasts.setToast(Toast.makeText(ctx, "", Toast.LENGTH_SHORT));
        return toasts;
    }

    @Test
    public void toastQueueDropsDuplicatesAndShowsAfterTheDelay() {
        ToastHandler toasts = toasts();
        toasts.enqueue("a");
        toasts.enqueue("a");
        // The second identical text is dropped while the first is still waiting.
        assertEquals(1, toasts.messageQueue.size());
        // Nothing appears until the main looper has run for 300 ms, so the first text is shown
        // after a delay.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("a", ShadowToast.getTextOfLatestToast());
        // A 21-character text gets 3500 ms, the long toast length.
        assertEquals(3500, toasts.getDuration("123456789012345678901"));
    }

    @Test
    public void fullToastQueueSkipsNoWaitingText() {
        ToastHandler toasts = toasts();
        toasts.enqueue("a");
        toasts.enqueue("b");
        toasts.enqueue("c");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        toasts.enqueue("d"); // full: the shown "a" makes room
        // Each 2300 ms wait reaches the next text, so b and c still appear in order after d was
        // added and none is skipped.
        ShadowLooper.idleMainLooper(2300, TimeUnit.MILLISECONDS);
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2300, TimeUnit.MILLISECONDS);
        assertEquals("c", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clicksAndTheMainThreadGuard() throws Exception {
        View view = new View(ctx);
        // Subscribing installs a click listener that emits one Unit per click.
        TestObserver<Unit> clicks = new ViewClickObservable(view).test();
        view.performClick();
        clicks.assertValueCount(1);
        clicks.dispose();
        // Disposing the subscription removes the listener again.
        assertFalse(view.hasOnClickListeners());

        TestObserver<Object> off = new TestObserver<>();
        // The check runs off the main thread, and join ensures the error has reached the observer
        // before the assert.
        Thread worker = new Thread(() -> MainThreadAssert.checkMainThread(off), "worker");
        worker.start();
        worker.join();
        // The error message names the calling thread.
        off.assertError(e -> "Expected to be called on the main thread but was worker".equals(e.getMessage()));
    }

    @Test
    public void scrollHelperCurvesAndFixedChildren() {
        // At t = 0.5 the curve built with 1 gives 0.75, ahead of linear; the curve built with 0
        // still ends at 1.
        assertEquals(0.75f, new ScrollHelper(1).getInterpolation(0.5f), 1e-6f);
        assertEquals(1f, new ScrollHelper(0).getInterpolation(1f), 1e-6f);
        FrameLayout frame = new FrameLayout(ctx);
        View child = new View(ctx);
        frame.addView(child);
        // Both views need real bounds so that the point (50, 50) falls inside the child.
        frame.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 100);
        assertTrue(ScrollHelper.canScrollUp(frame, new PointF(50, 50)));
        // Tagging the child as fixed makes the same point report no upward scroll.
        child.setTag(R.id.srl_tag, "fixed");
        assertFalse(ScrollHelper.canScrollUp(frame, new PointF(50, 50)));
    }

    @Test
    public void imageTypeFromAStreamWithoutMark() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        // markSupported returns false, so the helper cannot mark and reset this stream, yet the
        // PNG type must still come out.
        FilterInputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(png)) {
            @Override public boolean markSupported() { return false; }
        };
        assertEquals(ImageHeaderParser.ImageType.PNG, ImageHeaderUtils.getImageTypeFromStream(
                Collections.singletonList(new DefaultImageHeaderParser()), unmarkable, new LruArrayPool()));
    }

    @Test
    public void crashLogManagerNeedsAContext() {
        // Made before any instance exists in this test, the call rejects a null context.
        assertThrows(IllegalArgumentException.class, () -> CrashLogManager.getInstance(null));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashLogManager.getInstance(ctx).start();
            // Once an instance exists, a null context returns that same instance.
            assertSame(CrashLogManager.getInstance(ctx), CrashLogManager.getInstance(null));
            assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            // Restores the process-wide handler that start replaced, so later tests are
            // unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void notificationItemPostsUnderItsId() {
        NotificationCenter.getInstance().init(ctx);
        Notification n = new Notification.Builder(ctx, "downloads").setSmallIcon(android.R.drawable.stat_sys_download).build();
        NotificationItem item = new NotificationItem(7, "game") {
            @Override public void applyState(NotificationBuilder builder, boolean flag) { }
        };
        // notify posts under the id given to the item's constructor, 7, which is read back from
        // the shadow notification manager.
        item.notify(n);
        assertSame(n, shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(7));
    }
}
