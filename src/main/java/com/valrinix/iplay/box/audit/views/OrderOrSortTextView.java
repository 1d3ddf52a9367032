/*
 * Text view whose setCheck switches only the text colour, R.color.c19C188 when checked and
 * R.color.c111111 when not, leaving the background untouched.
 */
package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrinix.iplay.box.R;
import kotlin.jvm.internal.Intrinsics;


public final class OrderOrSortTextView extends AppCompatTextView {
    public final void setCheck(boolean check) {
        setTextColor(getResources().getColor(check ? R.color.c19C188 : R.color.c111111));
    }


    public OrderOrSortTextView(Context context) {
        super(context);
        // Each constructor rejects a null context through Intrinsics, but only after super has
        // already received it.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
