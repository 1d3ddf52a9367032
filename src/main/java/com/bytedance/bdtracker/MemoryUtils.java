/*
 * Reports total device memory from an ActivityManager.MemoryInfo, choosing once at class load how
 * to read it. The static initializer picks a reader by SDK level, and getTotalMem hands every call
 * to that shared reader.
 */
package com.bytedance.bdtracker;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

public class MemoryUtils {

    public static LegacyMemoryReader reader;

    public static class LegacyMemoryReader {
        public LegacyMemoryReader() {
        }

        public long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
            // Used below API 16, where MemoryInfo has no totalMem field, so callers get 0 rather
            // than a size.
            return 0;
        }
    }

    @TargetApi(16)
    public static class TotalMemoryReader extends LegacyMemoryReader {
        public TotalMemoryReader() {
            super();
        }

        @Override
        public long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
            return memoryInfo.totalMem;
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            reader = new TotalMemoryReader();
        } else {
            reader = new LegacyMemoryReader();
        }
    }

    public static long getTotalMem(ActivityManager.MemoryInfo memInfo) {
        return reader.getTotalMem(memInfo);
    }
}
