/*
 * A lazily made singleton holds a list that record appends to under the instance lock. report is
 * static and neither reads nor fills that list, so a recorded error is not sent and a reported one
 * is not kept.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Caught errors: record keeps them in this process, report sends them to Bugly.
 */
public class CrashReporter {

    public static volatile CrashReporter instance;

    public final List<Throwable> recorded = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field: the inner null check keeps two racing threads
     * from building two instances.
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public final synchronized void record(Throwable e) {
        this.recorded.add(e);
    }

    public static void report(Context context, Throwable e) {
        CrashReport.postCatchedException(e);
    }
}
