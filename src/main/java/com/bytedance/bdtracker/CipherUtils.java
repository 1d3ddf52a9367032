package com.bytedance.bdtracker;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * String cipher on Rc4Cipher with the caller's key. encrypt(key, text): the text encrypted, as Base64;
 * decrypt(key, text): the Base64 text decrypted. Both give "" when they fail (empty key, bad Base64).
 */
public final class CipherUtils {

    public static String encrypt(String key, String plain) {
        try {
            byte[] cipher = Rc4Cipher.rc4Process(plain.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String decrypt(String key, String cipher) {
        try {
            byte[] plain = Rc4Cipher.rc4Process(Base64.decode(cipher, Base64.NO_WRAP), key.getBytes(StandardCharsets.UTF_8));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
