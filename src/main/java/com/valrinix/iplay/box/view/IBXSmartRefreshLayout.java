/*
 * A SmartRefreshLayout that turns on nested scrolling from both constructors, so it can take part
 * in nested scroll chains with parent or child views.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.util.AttributeSet;


public final class IBXSmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    
    public IBXSmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }
    
    public IBXSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private final void init(Context context) {
        setNestedScrollingEnabled(true);
    }
}
