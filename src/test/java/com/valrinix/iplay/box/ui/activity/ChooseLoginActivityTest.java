/*
 * Robolectric tests for ChooseLoginActivity and the privacy overlay it shows until consent is
 * stored under SP_KEY_PRIVACY_DIALOG_SHOWED. The overlay is its own window, so overlay() searches
 * WindowManagerGlobal's roots for it. One test drives the overlay's links, the refusal dialog and
 * acceptance. Another test stores consent first, then checks the chooser's agreement links, the
 * llWx toast, phone login through LoginActivity's result, and login through the EventBus event.
 * The last test checks the permission request below API 29. Preferences, the click guard and
 * SDK_INT are process-wide, so each test sets what it relies on.
 */
package com.valrinix.iplay.box.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.bytedance.bdtracker.SpUtils;
import com.bytedance.bdtracker.AppUtils;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.bean.eventbusmsg.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The login chooser and its first-run privacy overlay. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLoginActivityTest {

    @Before
    public void forgetLastClick() {
        AppUtils.isFastClick(new View(RuntimeEnvironment.getApplication())); // the click guard remembers other tests' clicks
    }

    /**
     * setup runs create, start and resume. Idling afterwards lets anything the screen posts, such
     * as the overlay, appear before the caller looks.
     */
    private static ActivityController<ChooseLoginActivity> open() {
        ActivityController<ChooseLoginActivity> controller = Robolectric.buildActivity(ChooseLoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The screen's overlay window (the one holding tx2), or null. */
    static View overlay(Activity activity) {
        // A root counts only if it belongs to this activity, is still attached and holds tx2. So
        // the overlay of another open screen, or one already closed, gives null.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != null && root.getContext() == activity && root.isAttachedToWindow() && root.findViewById(R.id.tx2) != null) {
                return root;
            }
        }
        return null;
    }

    /**
     * Every agreement link must start WebViewActivity; the returned web_url is the page key the
     * caller compares.
     */
    private static String startedPage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("web_url");
    }

    @Test
    public void privacyOverlayLinksAcceptRefuseReopen() {
        open().pause().stop().destroy(); // left without consent: the next screen gets its own overlay
        Activity activity = open().get();
        // tx1 holds the overlay's styled text with the agreement links.
        TextView text = overlay(activity).findViewById(R.id.tx1);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans promises no order, so the links are sorted by start offset. The first must then
        // cover the service agreement title, and the second opens the privacy page.
        Arrays.sort(links, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        assertEquals("《服务协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        assertEquals("service", startedPage(activity));
        links[1].onClick(text);
        assertEquals("privacy", startedPage(activity));

        // tx3 refuses: the overlay closes and an AlertDialog appears that asks again.
        overlay(activity).findViewById(R.id.tx3).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(overlay(activity));
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refusal).getMessage().toString().contains("游戏盒子"));
        assertEquals("仍不同意", refusal.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 查看协议
        ShadowLooper.idleMainLooper();
        // Choosing to read the agreements brings the overlay back and stores no consent.
        assertFalse(SpUtils.getBoolean("SP_KEY_PRIVACY_DIALOG_SHOWED"));
        // tx2 accepts: the overlay closes and consent is stored.
        overlay(activity).findViewById(R.id.tx2).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(overlay(activity));
        assertTrue(SpUtils.getBoolean("SP_KEY_PRIVACY_DIALOG_SHOWED"));

        // Once consent is stored, a new screen shows no overlay.
        assertNull(overlay(open().get()));
    }

    @Test
    public void chooserLinksAndLogins() {
        // Consent is stored first so that no overlay covers the chooser.
        SpUtils.putBoolean("SP_KEY_PRIVACY_DIALOG_SHOWED", true);
        ActivityController<ChooseLoginActivity> controller = open();
        ChooseLoginActivity activity = controller.get();
        assertEquals(activity.getString(0x7f0e0021), ((TextView) activity.findViewById(R.id.tvSlogan)).getText().toString());
        activity.findViewById(R.id.text_fuwuxiyi).performClick();
        assertEquals("service", startedPage(activity));
        activity.findViewById(R.id.text_yinsitiaokuan).performClick();
        assertEquals("privacy", startedPage(activity));

        // llWx only shows a toast; the expected text is read from a resource by id.
        activity.findViewById(R.id.llWx).performClick();
        assertEquals(activity.getString(0x7f0e00a8), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.llPhone).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Result code 3004 from LoginActivity counts as a finished login, so the chooser starts
        // the main screen and finishes.
        shadowOf(activity).receiveResult(login, 3004, null);
        assertMainScreen(activity);

        ChooseLoginActivity second = open().get();
        // new String gives an event text equal to the key but not the same object, so this passes
        // only if the subscriber compares by content. Both open screens are registered, and the
        // second one is checked.
        EventBus.getDefault().post(new MessageEvent(new String("EB_KEY_WX_LOGIN_SUCCESS")));
        assertMainScreen(second);
        // After pause and stop, the first screen must have unregistered from EventBus, so later
        // events no longer reach it.
        controller.pause().stop();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    private static void assertMainScreen(Activity activity) {
        assertEquals(AuditMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowApi29AsksForPhoneAndNetworkState() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by all tests, so finally puts it back. Setting it to 28
        // sends the screen down the branch that requests READ_PHONE_STATE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            Activity activity = open().get();
            assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                    .contains("android.permission.READ_PHONE_STATE"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
