package com.bytedance.bdtracker;

public class StringUtils {

    public static boolean isNotEmpty(final String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Both null and "" count as empty. A string of only whitespace does not.
     */
    public static boolean isEmpty(final String s) {
        return s == null || s.length() <= 0;
    }
}
