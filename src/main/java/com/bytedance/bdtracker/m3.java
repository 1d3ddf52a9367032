package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Pixels to density-independent pixels, rounded.
 */
public final class m3 {

    public static int a(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
