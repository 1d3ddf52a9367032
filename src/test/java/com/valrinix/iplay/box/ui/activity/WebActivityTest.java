/*
 * Robolectric tests for WebActivity, started through WebActivity.Companion.start with a url, a
 * title and a type. Type 0 hides the header of the IBXLayout, and other types show the title. The
 * page is the BoxWebView inside IBXWebView. The offline test borrows WebViewActivityTest's helpers
 * to drop the network and bring it back. The last test drives the page's file chooser through the
 * camera permission request and both of its answers.
 */
package com.valrinix.iplay.box.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.view.BoxWebView;
import com.valrinix.iplay.box.view.IBXLayout;
import com.valrinix.iplay.box.view.IBXWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Compared with the web view's last loaded URL to show the page was loaded as given.
     */
    static final String KEFU = "http://test.appserver.example/kefu.html";

    /**
     * Going through start keeps the test on the extras that method writes.
     */
    static WebActivity start(String url, String title, int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.start(from, url, title, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    static BoxWebView page(WebActivity a) {
        return ((IBXWebView) a.findViewById(R.id.ibxWeb)).getWebView();
    }

    static View header(WebActivity a) {
        return ((IBXLayout) a.findViewById(R.id.layout)).getHeaderLayout();
    }

    @Test
    public void typeZeroHidesTheHeaderAndLoadsThePage() {
        WebActivity a = start(KEFU, "客服", 0);
        assertEquals(KEFU, shadowOf(page(a)).getLastLoadedUrl());
        assertEquals(View.GONE, header(a).getVisibility());
    }

    @Test
    public void otherTypesShowTheTitle() {
        WebActivity a = start(KEFU, "客服", 1);
        assertEquals(View.VISIBLE, header(a).getVisibility());
        assertEquals("客服", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void offlineShowsNoNetAndRetryShowsThePage() {
        // goOffline returns the network info it removed, so the retry can put it back.
        NetworkInfo online = WebViewActivityTest.goOffline();
        WebActivity a = start(KEFU, "", 0);
        View noNet = a.findViewById(R.id.no_net_text);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, page(a).getVisibility());

        shadowOf(WebViewActivityTest.cm()).setActiveNetworkInfo(online);
        // The no-net text works as retry: with the network back, it hides itself and shows the
        // page, and type 0 keeps the header hidden.
        noNet.performClick();
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(View.VISIBLE, page(a).getVisibility());
        assertEquals(View.GONE, header(a).getVisibility());
    }

    @Test
    public void cameraPermissionAnswerOpensTheCameraOrAnswersThePage() {
        WebActivity a = start(KEFU, "客服", 1);
        List<Uri[]> answers = new ArrayList<>();
        // A method reference on the list records every value the page's callback gets, null
        // included.
        ValueCallback<Uri[]> callback = answers::add;
        // The chooser is opened directly on the chrome client that the page set, with no
        // FileChooserParams.
        shadowOf(page(a)).getWebChromeClient().onShowFileChooser(page(a), (ValueCallback) callback, null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser's positive button goes for the camera, which first asks for permission with
        // request code 3.
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebViewActivityTest.idle();
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);

        String[] camera = {Manifest.permission.CAMERA};
        // Granting starts ACTION_IMAGE_CAPTURE for result with request code 2, writing to a URI
        // under the app's file provider authority.
        a.onRequestPermissionsResult(3, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(2, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.valrinix.iplay.box.fileProvider", output.getAuthority());

        // Denying answers the page's callback once with null, so the page is not left waiting for
        // a file.
        a.onRequestPermissionsResult(3, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
