package com.bytedance.bdtracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import java.util.UUID;

/**
 * Device facts and the click guard.
 * isFastClick(View): true when the same view was clicked less than 500 ms ago, so the click is ignored.
 * readPhoneDeviceId(Activity): reads the phone's device id once READ_PHONE_STATE is granted (only below Android 10;
 * later versions give apps no such id). clearPhoneDeviceId(): the permission was refused, so there is none.
 * getDeviceId(Context): the device id, else the Android id, else an id made once and kept.
 */
public final class AppUtils {
    public static final long CLICK_INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastClickId = View.NO_ID;
    private static String phoneDeviceId;

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = view.getId() == lastClickId && now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        lastClickId = view.getId();
        return tooSoon;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void readPhoneDeviceId(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            phoneDeviceId = manager.getDeviceId();
        } catch (SecurityException e) {
            phoneDeviceId = null;
        }
    }

    public static void clearPhoneDeviceId() {
        phoneDeviceId = null;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(phoneDeviceId)) {
            return phoneDeviceId;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String madeId = SpUtils.getString("SP_KEY_DEVICE_ID");
        if (TextUtils.isEmpty(madeId)) {
            madeId = UUID.randomUUID().toString().replace("-", "");
            SpUtils.putString("SP_KEY_DEVICE_ID", madeId);
        }
        return madeId;
    }
}
