/*
 * Robolectric tests for LoginActivity's send-code button. With no network, or with a 10-digit
 * number, the screen shows a toast and starts nothing. An 11-digit number reaches the server,
 * which records an SMS, and the screen opens Verify_Code_Activity for a result. The server's base
 * URL comes from the app.server.url system property. sentCode reads the server's SMS outbox for a
 * phone to see whether a code went out, and the code screen's tests reuse await and sentCode.
 */
package com.valrinix.iplay.box.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.bytedance.bdtracker.AppUtils;
import com.valrinix.iplay.box.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Phone entry: the checks before a code is sent, the send to the stand-in server, the way back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void forgetLastClick() {
        // Resets the shared click guard so the send button's click is not dropped as a fast
        // repeat.
        AppUtils.isFastClick(new View(RuntimeEnvironment.getApplication()));
    }

    /** Runs the main looper (where the server's answers arrive) until there is a value, up to 10 s. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Sleeping 20 ms lets work on other threads progress before each idle, and 500 rounds of
        // 20 ms give 10000 ms. After that, null is returned rather than thrown, so the caller's
        // assertion reports the failure.
        T result = null;
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = value.get();
        }
        return result;
    }

    /** The code the stand-in's SMS gateway last delivered to the phone, or null. */
    static String sentCode(String phone) throws IOException {
        String text = new String(new URL(System.getProperty("app.server.url") + "sms/outbox?phone=" + phone)
                .openStream().readAllBytes(), UTF_8);
        // Only the first six-digit code after the words code is is taken; if the outbox text holds
        // several, the earliest in the text wins.
        Matcher m = Pattern.compile("code is (\\d{6})").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static Activity typeAndSend(String phone) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_num)).setText(phone);
        // The format and network checks run at once on click, while the send's answer arrives
        // later.
        activity.findViewById(R.id.imgButton_getCode).performClick();
        return activity;
    }

    @Test
    public void noNetworkSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = typeAndSend("13800000101");
        assertEquals(app.getString(0x7f0e008f), ShadowToast.getTextOfLatestToast());
        // The short wait gives any stray send time to reach the server before the outbox is
        // checked for emptiness.
        Thread.sleep(300);
        assertNull(sentCode("13800000101"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void malformedPhoneSendsNothing() {
        // Ten digits, one short of the eleven the good case uses, fails the format check.
        Activity activity = typeAndSend("1380000010");
        assertEquals(activity.getString(0x7f0e006a), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodPhoneGetsCodeAndOpensCodeScreenThenReportsLogin() throws Exception {
        Activity activity = typeAndSend("13800000102");
        ShadowActivity.IntentForResult next = await(() -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Verify_Code_Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("13800000102", next.intent.getStringExtra("phone"));
        // Request code 2 ties the code screen's answer to this screen.
        assertEquals(2, next.requestCode);
        assertTrue(sentCode("13800000102") != null);
        // Result 1 from the code screen makes this screen finish with 3004, which the chooser
        // reads as logged in.
        shadowOf(activity).receiveResult(next.intent, 1, null);
        assertEquals(3004, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
