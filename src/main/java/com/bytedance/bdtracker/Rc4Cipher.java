/*
 * Implements RC4 over byte arrays, with a built-in Base64 key used by encrypt and decrypt. RC4
 * XORs data with a keystream, so encrypting and decrypting are the same rc4Process call.
 */
package com.bytedance.bdtracker;

import android.util.Base64;

/**
 * rc4加解密
 */
public class Rc4Cipher {

    public static byte[] getDefaultKey() {
        return Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", Base64.DEFAULT);
    }

    public static byte[] encrypt(byte[] data) {
        return rc4Process(data, getDefaultKey());
    }

    public static byte[] rc4Process(byte[] data, byte[] initKey) {
        int[] key = new int[256];
        int[] s = new int[256];
        int key_len = initKey.length;
        // Allows keys of 1 to 256 bytes; an empty key would also make i % key_len divide by zero.
        if (key_len <= 0 || key_len > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }
        for (int i = 0; i < 256; i++) {
            s[i] = i;
            key[i] = initKey[i % key_len];
        }
        int j = 0;
        // Key scheduling permutes s using the key bytes repeated to 256.
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + key[i]) & 0xff;
            int tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;
        }

        byte[] result = new byte[data.length];
        int i = 0;
        j = 0;
        // Each output byte is the input byte XOR the next keystream byte, so the result has the
        // same length as data.
        for (int index = 0; index < data.length; index++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;

            int t = (s[i] + s[j]) & 0xff;

            result[index] = (byte) (data[index] ^ s[t]);
        }
        return result;
    }

    public static byte[] decrypt(byte[] data) {
        return decryptWithKey(data, getDefaultKey());
    }

    public static byte[] decryptWithKey(byte[] data, byte[] key) {
        return rc4Process(data, key);
    }
}
