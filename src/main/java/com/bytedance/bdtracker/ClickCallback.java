package com.bytedance.bdtracker;

import android.view.View;

/**
 * A binding's click listener: hands the click to the binding with the id of the view's click
 * expression, so one handler method serves every clickable view of a layout.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        this.mListener.onCallbackClick(this.mSourceId, view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }
}
