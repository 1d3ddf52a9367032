package com.bytedance.bdtracker;

/**
 * The phone of the logged-in user, for this process; empty when nobody is logged in.
 */
public final class g3 {
    private static String phone = "";

    public static void a(String loggedInPhone) {
        phone = loggedInPhone == null ? "" : loggedInPhone;
    }

    public static String b() {
        return phone;
    }
}
