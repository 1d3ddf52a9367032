/*
 * Robolectric tests for Verify_Code_Activity, which is opened with the number in its phone extra.
 * codeFor takes codes from the real send path: it asks ApiService to send one, then polls the
 * server's outbox with LoginActivityTest's helpers. So the test types exactly what the server
 * holds. The tests cover the 60 s resend countdown and its end on destroy, a complete right code
 * leading to the main screen with the user saved, and a code with one changed digit being refused.
 * Login state is static, so it is cleared before each test.
 */
package com.valrinix.iplay.box.ui.activity;

import static com.valrinix.iplay.box.ui.activity.LoginActivityTest.await;
import static com.valrinix.iplay.box.ui.activity.LoginActivityTest.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.bdtracker.ApiService;
import com.bytedance.bdtracker.SpUtils;
import com.bytedance.bdtracker.LoginPhone;
import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.bean.HomeUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The code screen: countdown and resend, login with the code the stand-in server sent. */
@RunWith(RobolectricTestRunner.class)
public class Verify_Code_ActivityTest {

    @Before
    public void nobodyLoggedIn() {
        BaseApplication.Companion.setUserInfo(null);
        LoginPhone.set("");
    }

    /**
     * setup runs create, start and resume, so the countdown has begun before the caller reads the
     * timer.
     */
    private static ActivityController<Verify_Code_Activity> open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Verify_Code_Activity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(Verify_Code_Activity.class, intent).setup();
    }

    private static String codeFor(String phone) throws Exception {
        // The code is requested before the screen opens, so it exists by the time it is typed.
        ApiService.Companion.sendSmsCode(phone, null);
        return await(() -> {
            try {
                // sentCode throws IOException, which a Supplier cannot throw, so it is wrapped.
                return sentCode(phone);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void countdownThenResend() throws Exception {
        ActivityController<Verify_Code_Activity> controller = open("13800000201");
        Verify_Code_Activity activity = controller.get();
        assertEquals("已发送至13800000201", ((TextView) activity.findViewById(R.id.phonenum)).getText().toString());
        TextView timer = activity.findViewById(R.id.textTimer);
        // Just after start the text shows 59 s, and the timer cannot be clicked while counting.
        assertEquals("重新发送(59s)", timer.getText().toString());
        assertFalse(timer.isClickable());
        // Advancing the main looper 60 s ends the countdown: the plain resend text returns and the
        // timer becomes clickable.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", timer.getText().toString());
        assertTrue(timer.isClickable());

        // Opening the screen sent nothing, so the outbox is empty before the resend.
        assertNull(sentCode("13800000201"));
        timer.performClick();
        // A resend shows a toast and has the server send a new code.
        assertEquals(activity.getString(0x7f0e00ea), ShadowToast.getTextOfLatestToast());
        assertTrue(await(() -> {
            try {
                return sentCode("13800000201");
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }) != null);
        // 10 s into the new countdown, the timer still shows seconds left.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        String left = timer.getText().toString();
        assertTrue(left, left.startsWith("重新发送("));
        controller.pause().stop().destroy(); // the resend's timer ends with the screen
        // A running countdown would have reached the plain resend text after another 60 s, so an
        // unchanged text proves it stopped.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(left, timer.getText().toString());
    }

    @Test
    public void completeCodeLogsIn() throws Exception {
        String code = codeFor("13800000202");
        Verify_Code_Activity activity = open("13800000202").get();
        ((EditText) activity.findViewById(R.id.mCodeEditText)).setText(code);
        // Entering the full code is enough to log in, with no button pressed; the start is awaited
        // because the server answers later.
        Intent main = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(AuditMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("欢迎开启" + activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // Result 1 is the answer LoginActivity waits for before it finishes with 3004.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("13800000202", LoginPhone.get());
        assertEquals("13800000202", BaseApplication.loadUserInfo().getData().getPhone());
        // The user is saved under SP_KEY_USER_INFO_DATA, the key the splash reads on the next
        // start.
        assertTrue(SpUtils.getString("SP_KEY_USER_INFO_DATA").contains("13800000202"));
        // The customer-service address carries the logged-in phone as clientid.
        assertTrue(HomeUrl.Companion.customerService().startsWith("https://www.support-chat.example/kefu/kefu.html?eid=YOUR_EID&clientid=13800000202&"));
    }

    @Test
    public void wrongCodeDoesNotLogIn() throws Exception {
        String code = codeFor("13800000203");
        Verify_Code_Activity activity = open("13800000203").get();
        // Only the first digit changes: to 9, or to 0 if it already is 9, so the wrong code keeps
        // six digits and always differs. For example, 512345 becomes 912345 and 912345 becomes
        // 012345.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        ((EditText) activity.findViewById(R.id.mCodeEditText)).setText(wrong);
        // The server's error text is shown as the toast, and it is awaited because the answer
        // arrives later.
        assertEquals("wrong code", await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // LoginPhone keeps the empty value set before the test.
        assertEquals("", LoginPhone.get());
    }
}
