package com.bytedance.bdtracker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks for the values of an IdRecord, and the two device values it records: the Android id
 * (primary) and the build serial (secondary).
 */
public class IdUtils {

    /**
     * A value counts when it has some non-blank text.
     */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * An id counts when it is a word of letters, digits and dashes.
     */
    public static boolean isValidId(String id) {
        return isValid(id) && id.matches("[0-9A-Za-z-]+");
    }

    public static String readPrimaryValue(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String readSecondaryValue(Context context) {
        return Build.SERIAL;
    }
}
