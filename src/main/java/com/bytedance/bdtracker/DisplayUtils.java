package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Screen-density conversions.
 */
public final class DisplayUtils {

    /** dp to pixels on this device, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
