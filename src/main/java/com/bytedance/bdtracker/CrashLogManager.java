/*
 * Keeps one CrashLogManager per process, lazily built from the first context passed to
 * getInstance, and start forwards to its CrashLogger. A null context throws, leaving the instance
 * unset.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import com.ss.android.crash.log.CrashLogger;

/**
 * Crash日志管理器
 */
public class CrashLogManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built object.
     */
    public static volatile CrashLogManager instance;

    public final CrashLogger crashLogger;

    public CrashLogManager(Context context) {
        if (context != null) {
            crashLogger = new CrashLogger(context);
        } else {
            throw new IllegalArgumentException("context is not be null");
        }
    }

    public static CrashLogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashLogManager.class) {
                // Once an instance exists, later calls ignore their context argument.
                if (instance == null) {
                    instance = new CrashLogManager(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        crashLogger.start();
    }

}
