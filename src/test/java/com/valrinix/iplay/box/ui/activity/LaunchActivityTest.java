/*
 * Robolectric tests for app start with the real BaseApplication, and for the routes LaunchActivity
 * takes. Each route test starts the package's launcher intent, advances the main looper's clock by
 * a set number of milliseconds, then reads the next started activity. This pins the delay before
 * routing from both sides. The routes depend on the SP_KEY_IS_FIRST_LAUNCH flag, on a user stored
 * under SP_KEY_USER_INFO_DATA and, below API 29, on the READ_PHONE_STATE answer. User info, the
 * logged-in phone and SDK_INT are process-wide, so they are reset around each test.
 */
package com.valrinix.iplay.box.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.bytedance.bdtracker.GlobalConfig;
import com.bytedance.bdtracker.SpUtils;
import com.bytedance.bdtracker.TitleBarConfig;
import com.bytedance.bdtracker.LoginPhone;
import com.bytedance.bdtracker.SdkHelper;
import com.bytedance.bdtracker.AppUtils;
import com.bytedance.bdtracker.Analytics;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The start: BaseApplication's steps and the splash's routes, with the real BaseApplication. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The first test asserts that this is the app's own BaseApplication, so the start steps below
     * have already run.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured for each test instance so that restoreSdk can undo tests that lower SDK_INT.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void nobodyLoggedIn() {
        // The user and the phone live in static state, so values left by other tests are cleared.
        BaseApplication.Companion.setUserInfo(null);
        LoginPhone.set("");
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Uses the package's launcher intent, so LaunchActivity must be the manifest's main entry.
     */
    private Activity launch() {
        return Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /**
     * Moves the looper clock forward by ms and runs every task due by then. Calls add up on the
     * one main looper, so 900 and then 200 reach 1100 ms.
     */
    private static Intent startedAfter(Activity activity, long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartRunsItsSteps() {
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.Companion.getApplication());
        assertSame(app, TitleBarConfig.application);
        // 44 is the title bar height that the app start configures.
        assertEquals(44, TitleBarConfig.titleHeight);
        assertSame(app, SdkHelper.application);
        assertTrue(Analytics.config != null);
        assertFalse(GlobalConfig.enabled); // OAID stand-in: no OAID on this device
        SmartRefreshLayout refresh = new SmartRefreshLayout(app);
        // The default header and footer creators are private statics, so they are read by
        // reflection and each is asked to build one.
        assertTrue(ReflectionHelpers.<DefaultRefreshHeaderCreator>getStaticField(SmartRefreshLayout.class, "sHeaderCreator")
                .createRefreshHeader(app, refresh) instanceof MaterialHeader);
        assertTrue(ReflectionHelpers.<DefaultRefreshFooterCreator>getStaticField(SmartRefreshLayout.class, "sFooterCreator")
                .createRefreshFooter(app, refresh) instanceof ClassicsFooter);
    }

    @Test
    public void firstLaunchShowsSloganThenLoginChooser() {
        Activity splash = launch();
        String slogan = app.getString(0x7f0e0021);
        assertEquals(slogan, ((TextView) splash.findViewById(R.id.tvSlogan)).getText().toString());
        assertEquals(slogan, ((TextView) splash.findViewById(R.id.tvSlogan1)).getText().toString());
        // The first launch already clears the first-launch flag while the splash is created.
        assertFalse(SpUtils.getBoolean("SP_KEY_IS_FIRST_LAUNCH", true));
        // Nothing has started by 900 ms, and the chooser has started by 900 + 200 = 1100 ms, so
        // the first-launch delay lies between the two.
        assertNull(startedAfter(splash, 900));
        assertEquals(ChooseLoginActivity.class.getName(), startedAfter(splash, 200).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchRunsTheAdThenLoginChooser() {
        // With the flag already false, the ad path runs: its skip button stays hidden and the
        // chooser starts within 10 ms of idling.
        SpUtils.putBoolean("SP_KEY_IS_FIRST_LAUNCH", false);
        Activity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.tvSkip).getVisibility());
        assertEquals(ChooseLoginActivity.class.getName(), startedAfter(splash, 10).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedUserGoesToMainScreen() {
        // A stored user JSON with code 0 makes the splash load that user and set LoginPhone from
        // its phone.
        SpUtils.putString("SP_KEY_USER_INFO_DATA", "{\"code\":0,\"data\":{\"user_id\":\"7\",\"phone\":\"13800000007\"}}");
        Activity splash = launch();
        assertEquals("13800000007", LoginPhone.get());
        assertEquals("7", BaseApplication.loadUserInfo().getData().getUser_id());
        Intent main = startedAfter(splash, 1100);
        assertEquals(AuditMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void belowApi29AsksForPhoneState() {
        // Setting 28 takes the path that reads the device id behind READ_PHONE_STATE; restoreSdk
        // puts the real value back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000007");
        Activity granted = launch();
        // With the permission granted, nothing is requested and AppUtils returns the
        // TelephonyManager id.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals("860000000000007", AppUtils.getDeviceId(app));

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Robolectric grants the app every permission it declares: undeclare it to have it not granted.
        info.requestedPermissions[Arrays.asList(info.requestedPermissions).indexOf(
                "android.permission.READ_PHONE_STATE")] = "not.granted";
        // After the change, a new splash requests the permission with code 1 and leaves tvSlogan
        // empty until it gets an answer.
        LaunchActivity denied = (LaunchActivity) launch();
        assertEquals(1, shadowOf(denied).getLastRequestedPermission().requestCode);
        assertEquals("", ((TextView) denied.findViewById(R.id.tvSlogan)).getText().toString());
        // A denial (-1) still lets the splash route on, but AppUtils no longer returns the
        // TelephonyManager id.
        denied.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
        assertFalse("860000000000007".equals(AppUtils.getDeviceId(app)));
        assertEquals(ChooseLoginActivity.class.getName(), startedAfter(denied, 1100).getComponent().getClassName());
    }
}
