package com.bytedance.bdtracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrinix.iplay.box.BaseApplication;

/**
 * The app's key-value store, in the shared preferences file SHARE_APP_TAG. A missing string reads
 * as "", a missing flag as false unless a default is given.
 */
public final class SpUtils {

    public static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
