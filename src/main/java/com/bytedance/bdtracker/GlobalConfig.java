/*
 * Static switches shared process-wide and writable by any class; enabled starts true and debug
 * starts false.
 */
package com.bytedance.bdtracker;

public class GlobalConfig {

    public static boolean enabled = true;

    public static String tag = "";

    public static boolean debug = false;

}
