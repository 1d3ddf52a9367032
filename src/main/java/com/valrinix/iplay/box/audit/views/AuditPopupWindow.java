/*
 * Shows a popup directly below an anchor view. On API 24 and up it places the window at the
 * anchor's bottom edge in screen coordinates. On API 25 and up it also sets the height. Older
 * releases use the standard drop-down.
 */
package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.bdtracker.ScreenMetrics;

public class AuditPopupWindow extends PopupWindow {
    @Override
    public void showAsDropDown(View view) {
        // A null anchor shows nothing at all.
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Show the window right below the anchor view
                int[] locations = new int[2];
                view.getLocationOnScreen(locations);
                int anchorBottom = locations[1] + view.getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // Height is ScreenMetrics.INSTANCE.getScreenHeight() less the anchor's bottom; with 1920 and 400 that is 1520.
                    setHeight(ScreenMetrics.INSTANCE.getScreenHeight() - anchorBottom);
                }
                // x 0 is the left edge; an anchor whose top is at y 300 and which is 100 high
                // gives anchorBottom 400.
                showAtLocation(view, Gravity.NO_GRAVITY, 0, anchorBottom);
                return;
            }
            super.showAsDropDown(view);
        }
    }

    public AuditPopupWindow(Context context) {
        super(context);
    }

    public AuditPopupWindow() {}
}
