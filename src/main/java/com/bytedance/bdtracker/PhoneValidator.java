package com.bytedance.bdtracker;

/**
 * Phone number check: Companion.isMobile(phone) is true for a mobile number of 11 digits.
 */
public final class PhoneValidator {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final boolean isMobile(String phone) {
            return phone != null && phone.matches("\\d{11}");
        }
    }
}
