// Stand-in for the splash-ad SDK's callback (not served): the screen overrides what it needs.
// onAdClicked: go on when the screen comes back.
package com.bytedance.bdtracker;

public class SplashAdListener {
    public void onAdFinished() {
    }

    public void onAdClicked() {
    }

    public void onAdSkipped() {
    }

    public void onNoAd() {
    }
}
