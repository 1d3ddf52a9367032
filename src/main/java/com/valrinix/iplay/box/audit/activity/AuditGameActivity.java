/*
 * Shows one game as a full-screen web page. AuditGameLauncher.start builds the url and passes it
 * as the "url" extra, and onCreate reads it back, configures the single WebView and loads it.
 * findCachedView stores view lookups in viewCache, so the repeated lookups of auditWebView in
 * onCreate reach findViewById only once. AuditWebViewClient cancels any load that reports a
 * certificate error.
 */
package com.valrinix.iplay.box.audit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;
import com.bytedance.bdtracker.AppUtils;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuditGameActivity extends Activity {

    /**
     * One shared launcher; the marker constructor only delegates to the no-argument one.
     */
    public static final AuditGameLauncher launcher = new AuditGameLauncher(null);

    /**
     * Maps boxed view ids to views; it is created on the first findCachedView call and kept for
     * the activity's lifetime.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both flags and mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.audit_activity_game);
        // No check is made here; a missing extra yields null, and that is what loadUrl receives at
        // the end of onCreate.
        String url = getIntent().getStringExtra("url");
        WebView webView = (WebView) findCachedView(R.id.auditWebView);
        Intrinsics.checkNotNullExpressionValue(webView, "auditWebView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        WebView mixedContentWebView = (WebView) findCachedView(R.id.auditWebView);
        Intrinsics.checkNotNullExpressionValue(mixedContentWebView, "auditWebView");
        WebSettings mixedContentSettings = mixedContentWebView.getSettings();
        Intrinsics.checkNotNullExpressionValue(mixedContentSettings, "auditWebView.settings");
        // Mixed-content mode exists only from API 21, hence the version check; older devices keep
        // the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A secure page loads no plain-http scripts or frames.
            mixedContentSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebView clientWebView = (WebView) findCachedView(R.id.auditWebView);
        Intrinsics.checkNotNullExpressionValue(clientWebView, "auditWebView");
        // The client is set before loadUrl so that certificate errors on the first page already go
        // through it.
        clientWebView.setWebViewClient(new AuditWebViewClient());
        ((WebView) findCachedView(R.id.auditWebView)).loadUrl(url);
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null cannot be told apart from a miss, so an id with no view is looked up again
        // on every call.
        if (cachedView != null) {
            return cachedView;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public static final class AuditWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with certificate errors are not loaded.
            if (handler != null) {
                // cancel() stops the load instead of proceeding past the error; a null handler is
                // ignored.
                handler.cancel();
            }
        }
    }

    /**
     * Builds and sends the intent for AuditGameActivity; the marker constructor only delegates.
     */
    public static final class AuditGameLauncher {
        public AuditGameLauncher() {
        }

        public AuditGameLauncher(DefaultConstructorMarker marker) {
            this();
        }

        // The url is a format string that receives the value derived from the application context.
        public final void start(Activity activity, String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(activity, AuditGameActivity.class);
            // For example, a url of "play?id=%s" with the value "abc" becomes "play?id=abc". A url
            // with no specifier is kept unchanged, since extra arguments are ignored, but a stray
            // '%' makes String.format throw.
            String formattedUrl = String.format(url, AppUtils.getDeviceId(BaseApplication.Companion.getAppContext()));
            Intrinsics.checkNotNullExpressionValue(formattedUrl, "java.lang.String.format(format, *args)");
            intent.putExtra("url", formattedUrl);
            // A null activity still builds the intent and the formatted url but starts nothing.
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }
}
