package com.bytedance.bdtracker;

import android.os.Build;

import java.util.HashMap;

import com.valrinix.iplay.box.BaseApplication;

/**
 * Parameters every config request carries: the app's package, the Android version and the logged-in
 * phone ("" before login).
 */
public final class ParamsHelper {

    public static void addCommonParams(HashMap<String, String> map) {
        map.put("package", BaseApplication.getAppContext().getPackageName());
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("phone", LoginPhone.get());
    }
}
