package com.bytedance.bdtracker;

/**
 * Phone number check: a(phone) is true for a mobile number of 11 digits.
 */
public final class x2 {
    public static final a a = new a();

    public static final class a {
        public final boolean a(String phone) {
            return phone != null && phone.matches("\\d{11}");
        }
    }
}
