/*
 * Reads clean-page and swappable-PSS totals from a Debug.MemoryInfo. The right reader is picked
 * once by OS version. On KitKat and later the values come from the framework getters, and on older
 * releases every method returns -1 as a "not available" marker. Callers go through the static
 * methods, which delegate to the chosen reader.
 */
package com.bytedance.bdtracker;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

public class MemoryStats {

    public static LegacyMemoryStats current;

    static {
        // Runs once at class load, so the choice is fixed for the life of the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            current = new ModernMemoryStats();
        } else {
            current = new LegacyMemoryStats();
        }
    }

    public static int getPrivateClean(Debug.MemoryInfo memInfo) {
        return current.getPrivateClean(memInfo);
    }

    public static int getSharedClean(Debug.MemoryInfo memInfo) {
        return current.getSharedClean(memInfo);
    }

    public static int getSwappablePss(Debug.MemoryInfo memInfo) {
        return current.getSwappablePss(memInfo);
    }

    /**
     * Fallback for releases without these getters; callers must treat -1 as missing data, not as a
     * size.
     */
    public static class LegacyMemoryStats {
        public int getPrivateClean(Debug.MemoryInfo memInfo) {
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo memInfo) {
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo memInfo) {
            return -1;
        }
    }

    /**
     * Only instantiated when SDK_INT is at least KITKAT, which keeps the newer API calls off older
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static class ModernMemoryStats extends LegacyMemoryStats {
        @Override
        public int getPrivateClean(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalSharedClean();
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalSwappablePss();
        }
    }
}
