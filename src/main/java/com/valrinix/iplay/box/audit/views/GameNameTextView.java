/*
 * Text view with a checked look: setCheck swaps both text and background colour between two
 * resource pairs, R.color.c19C188 on R.color.cFFFFFF when checked and R.color.c111111 on
 * R.color.cF5F5F5 when not.
 */
package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrinix.iplay.box.R;
import kotlin.jvm.internal.Intrinsics;


public final class GameNameTextView extends AppCompatTextView {
    public final void setCheck(boolean check) {
        setTextColor(getResources().getColor(check ? R.color.c19C188 : R.color.c111111));
        setBackgroundColor(getResources().getColor(check ? R.color.cFFFFFF : R.color.cF5F5F5));
    }

    public GameNameTextView(Context context) {
        super(context);
        // The null check runs only after the superclass constructor has already received the
        // context.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public GameNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public GameNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
