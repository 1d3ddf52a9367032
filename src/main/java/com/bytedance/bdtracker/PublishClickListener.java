/*
 * Shared click listener that shows a fixed toast message when a view is clicked; the singleton is
 * used so every page shares one instance.
 */
package com.bytedance.bdtracker;

import android.view.View;

public final class PublishClickListener implements View.OnClickListener {
    public static final PublishClickListener INSTANCE = new PublishClickListener();

    @Override
    public final void onClick(View view) {
        ToastUtils.show("立即发布");
    }
}
