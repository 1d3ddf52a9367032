package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.bdtracker.d50;
import com.bytedance.bdtracker.n80;

@d50
public final class OrderOrSortTextView extends AppCompatTextView {
    public final void setCheck(boolean check) {
        setTextColor(getResources().getColor(check ? 2131034179 : 2131034173));
    }


    public OrderOrSortTextView(Context context) {
        super(context);
        n80.d(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        n80.d(context, "context");
    }

    public OrderOrSortTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        n80.d(context, "context");
    }
}
