/*
 * Adding 0.5 before the int cast rounds half up for positive input: 3 px at density 2.0 is 1.5,
 * giving 2 dp.
 */
package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Pixels to density-independent pixels, rounded.
 */
public final class DensityUtils {

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
