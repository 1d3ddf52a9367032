// Stand-in for the splash-ad SDK (not served; no ad network here): it serves no ad, so it hides
// the ad views and reports "no ad" (y3.e) on the main thread, as the SDK does after a failed load.
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class z3 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private y3 callback;

    public void a(Activity activity, FrameLayout container, TextView skipView, TextView adMarkView, y3 listener) {
        this.callback = listener;
        skipView.setVisibility(View.GONE);
        adMarkView.setVisibility(View.GONE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.e();
                }
            }
        });
    }

    /** Ends the load: no callback comes after this. */
    public void a() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
