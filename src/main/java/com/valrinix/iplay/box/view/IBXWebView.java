/*
 * Stacks a BoxWebView and a full-size white text view in one FrameLayout and switches between them
 * by visibility. showIBXNoNet shows the text; loadUrl shows the page again only when a network is
 * connected, yet loads the stored url either way. A tap on the text calls the listener given to
 * set_mListener. setUrl must be called before loadUrl for anything to load.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.bdtracker.NetworkUtils;
import com.valrinix.iplay.box.R;

import ezy.ui.layout.LoadingLayout;

/**
 * A BoxWebView with a no-network view over it. showIBXNoNet() hides the page and shows that view;
 * a tap on it calls the listener (the retry); loadUrl() loads the url and, with a network, shows
 * the page again.
 */
public class IBXWebView extends FrameLayout {
    private BoxWebView webView;
    private TextView noNetView;
    private String url;
    private LoadingLayout.e mListener;

    public IBXWebView(Context context) {
        this(context, null);
    }

    public IBXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BoxWebView(context);
        // Added first, so the no-network view added after it draws on top.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noNetView = new TextView(context);
        noNetView.setId(R.id.no_net_text);
        noNetView.setGravity(Gravity.CENTER);
        noNetView.setBackgroundColor(Color.WHITE);
        noNetView.setTextColor(Color.parseColor("#333333"));
        noNetView.setText(R.string.web_reconnect);
        // Starts hidden; only showIBXNoNet makes it visible.
        noNetView.setVisibility(View.GONE);
        noNetView.setOnClickListener(v -> {
            // A tap before any listener is set does nothing.
            if (mListener != null) {
                mListener.onClick();
            }
        });
        addView(noNetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final BoxWebView getWebView() {
        return webView;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void set_mListener(LoadingLayout.e listener) {
        mListener = listener;
    }

    public final void showIBXNoNet() {
        webView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }

    public final void loadUrl() {
        // Without a network the views keep their current visibility, but the url below is still
        // loaded.
        if (NetworkUtils.isConnected(getContext())) {
            noNetView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        // A null or empty url is skipped, so loadUrl may only switch the views.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
