/*
 * Two checks on a view: whether it counts as clickable, and whether it counts as scrollable.
 */
package com.bytedance.bdtracker;

import android.view.View;

public interface ViewFilter {
    boolean isClickable(View view);

    boolean isScrollable(View view);
}
