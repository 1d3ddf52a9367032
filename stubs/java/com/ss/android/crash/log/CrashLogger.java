// Stand-in for the ByteDance crash logger (com.ss.android.crash.log, no public coordinates): once
// started, an uncaught exception's stack trace is written to files/crash_log/ before the previous
// handler runs.
package com.ss.android.crash.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashLogger {
    private final File dir;

    public CrashLogger(Context context) {
        dir = new File(context.getFilesDir(), "crash_log");
    }

    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
                out.println("thread: " + thread.getName());
                error.printStackTrace(out);
            } catch (Exception ignored) {
                // the crash goes on to the previous handler even when the log cannot be written
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
