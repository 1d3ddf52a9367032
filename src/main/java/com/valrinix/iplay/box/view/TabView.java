package com.valrinix.iplay.box.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrinix.iplay.box.R;

/**
 * A tab of the main screen's bottom bar: a label (with its icon above it, from the layout) that is
 * lit in the app's colour while its page is shown and grey otherwise.
 */
public final class TabView extends AppCompatTextView {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lights the tab (true) or dims it (false). */
    public final void setTabEnable(boolean enable) {
        setSelected(enable);
        setTextColor(getResources().getColor(enable ? R.color.color_main : R.color.color_tab_normal));
    }
}
