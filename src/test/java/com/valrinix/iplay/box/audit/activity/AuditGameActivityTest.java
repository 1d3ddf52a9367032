/*
 * Starts AuditGameActivity through its launcher from a plain activity and checks the started
 * intent's url, whose %s placeholder now holds the device id from AppUtils. It then builds the
 * game activity from that intent and checks its WebView loaded that url with JavaScript on, mixed
 * content blocked and the activity's own AuditWebViewClient installed.
 */
package com.valrinix.iplay.box.audit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.bdtracker.AppUtils;
import com.valrinix.iplay.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuditGameActivityTest {

    @Test
    public void loadsTheGameUrlWithTheDeviceId() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher fills the %s in the template with the device id and keeps the rest of the
        // query as written.
        AuditGameActivity.launcher.start(from, "http://game.example/play?media_id=1&idfa=%s");
        Intent intent = shadowOf(from).getNextStartedActivity();
        String url = "http://game.example/play?media_id=1&idfa=" + AppUtils.getDeviceId(from.getApplicationContext());
        assertEquals(url, intent.getStringExtra("url"));

        // Built from the captured intent, so the activity receives the url extra the launcher
        // wrote.
        AuditGameActivity game = Robolectric.buildActivity(AuditGameActivity.class, intent).setup().get();
        WebView web = game.findViewById(R.id.auditWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading insecure subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(shadowOf(web).getWebViewClient() instanceof AuditGameActivity.AuditWebViewClient);
    }
}
