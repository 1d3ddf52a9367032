/*
 * Click handler that closes the host screen: a stored context that is an Activity is finished, and
 * any other context makes the click do nothing.
 */
package com.valrinix.iplay.box.audit.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final Context context;

    public CloseClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context hostContext = this.context;
        if (hostContext instanceof Activity) {
            ((Activity) hostContext).finish();
        }
    }
}
