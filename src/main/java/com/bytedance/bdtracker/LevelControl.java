/*
 * Both methods ignore their level argument and do nothing.
 */
package com.bytedance.bdtracker;

public class LevelControl {
    // 空实现
    public static void increase(int level) {
    }

    // 空实现
    public static void decrease(int level) {
    }
}
