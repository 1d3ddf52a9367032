/*
 * Launches NetworkMonitorTask on a new thread named NetworkMonitorTask, so run returns at once. If
 * starting the thread throws, the error is recorded and reported with the context.
 */
package com.bytedance.bdtracker;

import android.content.Context;

public final class NetworkMonitorRunnable implements Runnable {
   public final Context context;

   @Override
   public final void run() {
      try {
         (new Thread(new NetworkMonitorTask(this.context, null, null), "NetworkMonitorTask")).start();
      } catch (Throwable e) {
         CrashReporter.getInstance().record(e);
         Context ctx = this.context;
         CrashReporter.report(ctx, e);
      }

   }

   public NetworkMonitorRunnable(Context context) {
      this.context = context;
   }
}
