package com.bytedance.bdtracker;

/**
 * Turns a business name and a key into one hash.
 */
public interface KeyGenerator {
    int generateHash(String biz, String key);
}
