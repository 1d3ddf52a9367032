/*
 * Robolectric tests for AboutActivity: the version and message texts, the two agreement rows that
 * start WebViewActivity with a web_url key, and the GlobalConfig.debug flag that switches the
 * message to the audit slogan.
 */
package com.valrinix.iplay.box.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bytedance.bdtracker.GlobalConfig;
import com.valrinix.iplay.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    static String text(AboutActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionMessageAndOpensTheAgreements() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version is checked as a literal, so changing the app's version means changing this
        // line.
        assertEquals("V1.0.0", text(a, R.id.tvVersion));
        assertEquals(a.getString(R.string.app_slogan), text(a, R.id.tvMessage));

        a.findViewById(R.id.app_service).performClick();
        Intent service = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        // The extra holds the short key service rather than a page address.
        assertEquals("service", service.getStringExtra("web_url"));
        a.findViewById(R.id.app_privacy).performClick();
        assertEquals("privacy", shadowOf(a).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void debugFlagShowsTheAuditMessage() {
        // GlobalConfig.debug is static state shared by every test in the process, so finally
        // resets it even when the assertion fails. It is set before setup because the message is
        // chosen while the screen is created.
        GlobalConfig.debug = true;
        try {
            AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals(a.getString(R.string.app_slogan_audit), text(a, R.id.tvMessage));
        } finally {
            GlobalConfig.debug = false;
        }
    }
}
