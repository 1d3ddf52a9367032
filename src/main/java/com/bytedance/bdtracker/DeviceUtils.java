package com.bytedance.bdtracker;

import com.valrinix.iplay.box.BaseApplication;

/**
 * The device id of signed requests (d_id, and their signing key): AppUtils.getDeviceId(Context) of the application.
 */
public final class DeviceUtils {

    public static String getDeviceId() {
        return AppUtils.getDeviceId(BaseApplication.getAppContext());
    }
}
