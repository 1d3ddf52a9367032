/*
 * Robolectric tests that open WebViewActivity with a "web_url" extra and check what it loads,
 * which title it shows and which views are visible. The tests then drive it through the paths a
 * maintainer can break: going offline and reconnecting, the back key, and the page's file chooser
 * for camera or album. The static helpers build the activity, switch the shadow network, run
 * posted main-looper work and read the shadow WebView's last load. Each file-chooser test hands
 * the page callback to the activity, and that callback records every answer in the answers list.
 */
package com.valrinix.iplay.box.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.valrinix.iplay.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A value that is not a full URL is expected to load under this base, so "privacy" loads H5 +
     * "privacy".
     */
    static final String H5 = "http://test.appserver.example/h5/";
    final List<Uri[]> answers = new ArrayList<>();
    /**
     * Every value the activity passes back to the page is appended to answers. A size of 1 means
     * the page was answered once, and a null entry means it got no file.
     */
    final ValueCallback<Uri[]> page = answers::add;

    /**
     * setup() runs create, start, resume and visible, so the first load and the title are already
     * done when this returns.
     */
    static WebViewActivity open(String webUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("web_url", webUrl);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Takes the network away and returns the connected state, to give back with setNetwork. */
    static NetworkInfo goOffline() {
        NetworkInfo online = cm().getActiveNetworkInfo();
        // With no active network info set, the next activity opened is expected to show its
        // reconnect view instead of the WebView.
        shadowOf(cm()).setActiveNetworkInfo(null);
        return online;
    }

    static ConnectivityManager cm() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void idle() {
        // AlertDialog buttons deliver their clicks through a Handler message, so tests idle the
        // main looper after such a click before checking its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastUrl(WebViewActivity a) {
        // This is the shadow's record of the last loadUrl call, not a page that actually rendered.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void keyLoadsItsH5PageUnderItsTitle() {
        WebViewActivity a = open("privacy");
        assertEquals(H5 + "privacy", lastUrl(a));
        assertEquals(a.getString(R.string.privacy_statement), a.titleView.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_wen_backBtn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.actibity_wen_reconnection).getVisibility());
    }

    @Test
    public void urlLoadsAsItIsUnderThePageTitle() {
        WebViewActivity a = open("https://example.com/help");
        assertEquals("https://example.com/help", lastUrl(a));
        // For a full URL the title comes only from the chrome client, so the test reports one
        // itself.
        shadowOf(a.webView).getWebChromeClient().onReceivedTitle(a.webView, "Help");
        assertEquals("Help", a.titleView.getText().toString());
    }

    @Test
    public void missingOrShortValueOpensWithoutCrash() {
        // Only checks that a null extra throws nothing; the two-character "ab" is still treated as
        // a key.
        open(null);
        assertEquals(H5 + "ab", lastUrl(open("ab")));
    }

    @Test
    public void offlineShowsReconnectAndReconnectShowsThePage() {
        NetworkInfo online = goOffline();
        WebViewActivity a = open("service");
        View reconnect = a.findViewById(R.id.actibity_wen_reconnection);
        assertEquals(View.GONE, a.webView.getVisibility());
        assertEquals(View.VISIBLE, reconnect.getVisibility());

        shadowOf(cm()).setActiveNetworkInfo(online);
        // Loading another URL first makes the next assertion prove that the reconnect click itself
        // loaded the service page again.
        a.webView.loadUrl("about:blank");
        reconnect.performClick();
        idle();
        assertEquals(H5 + "service", lastUrl(a));
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(View.GONE, reconnect.getVisibility());
    }

    @Test
    public void backKeyWalksThePageHistoryFirst() {
        WebViewActivity a = open("common");
        // Two history entries give the shadow WebView somewhere to go back to. The back key must
        // then be consumed by one goBack call while the activity stays open.
        shadowOf(a.webView).pushEntryToHistory(H5 + "common");
        shadowOf(a.webView).pushEntryToHistory(H5 + "kefu");
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedCameraAnswersThePageAndOffersSettings() {
        WebViewActivity a = open("kefu");
        // The file-chooser params are null; the activity is expected to answer through page and to
        // show a choice dialog.
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, page, null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择图片上传方式", shadowOf(chooser).getTitle().toString());
        // The positive button is the camera path, expected to request a permission with request
        // code 3.
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);

        // A refused camera must still answer the page, with null, and then offer a dialog leading
        // to settings.
        a.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无法拍照", shadowOf(refused).getTitle().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a "package:" URI.
        assertEquals("package:" + a.getPackageName(), settings.getData().toString());
    }

    @Test
    public void albumPickGoesBackToThePage() {
        WebViewActivity a = open("kefu");
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, page, null);
        // The negative button is the album path, expected to start a chooser for result with
        // request code 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        assertEquals(1, album.requestCode);

        Uri picked = Uri.parse("content://media/external/images/1");
        // receiveResult matches the started intent to deliver RESULT_OK with the picked URI to the
        // activity's result handling.
        shadowOf(a).receiveResult(album.intent, WebViewActivity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answers.get(0)[0]);
    }
}
