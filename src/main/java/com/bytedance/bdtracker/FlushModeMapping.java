/*
 * Maps each FlushMode ordinal to a fixed case number from 1 to 7, so a switch can branch on stable
 * numbers instead of raw ordinals.
 */
package com.bytedance.bdtracker;

/**
 * FlushMode 枚举到 switch 下标的映射表
 */
public class FlushModeMapping {

    /**
     * Sized by the enum's constant count; any slot left unassigned stays 0, which matches no case.
     */
    public static final int[] SWITCH_INDEX = new int[FlushMode.values().length];

    static {
        // 某个枚举常量不存在时跳过
        try {
            // Each assignment has its own guard, so a constant missing at run time
            // (NoSuchFieldError) skips only its own entry.
            SWITCH_INDEX[FlushMode.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.PERIOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.APP_LAUNCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.DEVELOPER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.BATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.ONLY_WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_INDEX[FlushMode.ONLY_WIFI_NO_CACHE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
