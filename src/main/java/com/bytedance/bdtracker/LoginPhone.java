package com.bytedance.bdtracker;

/**
 * The phone of the logged-in user, for this process; empty when nobody is logged in.
 */
public final class LoginPhone {
    private static String phone = "";

    public static void set(String loggedInPhone) {
        phone = loggedInPhone == null ? "" : loggedInPhone;
    }

    public static String get() {
        return phone;
    }
}
