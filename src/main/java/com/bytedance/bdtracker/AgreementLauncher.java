package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Intent;

import com.valrinix.iplay.box.ui.activity.WebViewActivity;

/**
 * Opens the service agreement or the privacy policy: WebViewActivity with the page key as web_url.
 */
public final class AgreementLauncher {

    public static void openServiceAgreement(Activity activity) {
        open(activity, "service");
    }

    public static void openPrivacyPolicy(Activity activity) {
        open(activity, "privacy");
    }

    private static void open(Activity activity, String pageKey) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("web_url", pageKey);
        activity.startActivity(intent);
    }
}
