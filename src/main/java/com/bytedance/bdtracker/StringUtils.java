/*
 * Null-aware string checks and byte decoding. decodeString returns null for null data and turns an
 * unknown charset name into an IllegalStateException whose message starts with that name;
 * decodeUtf8 is decodeString with UTF-8.
 */
package com.bytedance.bdtracker;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    public static boolean isNotEmpty(final String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isEmpty(final String s) {
        // A length can never be negative, so this is true only for null or an empty string.
        return s == null || s.length() <= 0;
    }

    public static String decodeString(byte[] data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            throw newEncodingException(charset, new UnsupportedEncodingException());
        }
    }

    public static IllegalStateException newEncodingException(String csName, UnsupportedEncodingException cause) {
        return new IllegalStateException(csName + ": " + cause);
    }

    public static String decodeUtf8(byte[] data) {
        return decodeString(data, "UTF-8");
    }
}
