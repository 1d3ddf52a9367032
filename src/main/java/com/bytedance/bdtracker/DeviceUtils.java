package com.bytedance.bdtracker;

import com.valrinix.iplay.box.BaseApplication;

/**
 * The device id of signed requests (d_id, and their signing key): q3.a(Context) of the application.
 */
public final class DeviceUtils {

    public static String getDeviceId() {
        return q3.a(BaseApplication.getAppContext());
    }
}
