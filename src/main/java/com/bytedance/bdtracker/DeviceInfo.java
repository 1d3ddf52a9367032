/*
 * Reads device facts through the application context from BaseApplication: a sticky battery
 * broadcast for charging, the global ADB_ENABLED setting, and Build fields. getDeviceJson gathers
 * these with the device id into one object. Nothing is cached, so each call reads the system
 * again.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import com.valrinix.iplay.box.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts of this device for the server: charging (d_e of signed requests), USB debugging on (d_d), and a
 * JSON description of the device.
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    public final boolean isCharging() {
        Context context = BaseApplication.getAppContext();
        // Registering a null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent. When that intent is null, status falls to -1, which
        // counts as not charging.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public final boolean isAdbEnabled() {
        Context context = BaseApplication.getAppContext();
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public final JSONObject getDeviceJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("d_id", DeviceUtils.getDeviceId());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
            json.put("charging", isCharging());
            json.put("adb", isAdbEnabled());
        } catch (JSONException e) {
            LogUtils.debug("DeviceInfo", String.valueOf(e.getMessage()));
        }
        return json;
    }
}
