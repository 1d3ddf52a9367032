// Stand-in for the splash-ad SDK (not served; no ad network here): it serves no ad, so it hides
// the ad views and reports "no ad" (SplashAdListener.onNoAd) on the main thread, as the SDK does after a failed load.
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAdManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener callback;

    public void loadAd(Activity activity, FrameLayout container, TextView skipView, TextView adMarkView, SplashAdListener listener) {
        this.callback = listener;
        skipView.setVisibility(View.GONE);
        adMarkView.setVisibility(View.GONE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onNoAd();
                }
            }
        });
    }

    /** Ends the load: no callback comes after this. */
    public void destroy() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
