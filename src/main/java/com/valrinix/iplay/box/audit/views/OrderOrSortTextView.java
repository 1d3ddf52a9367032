package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;


@Metadata
public final class OrderOrSortTextView extends AppCompatTextView {
    public final void setCheck(boolean check) {
        setTextColor(getResources().getColor(check ? 2131034179 : 2131034173));
    }


    public OrderOrSortTextView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
