/*
 * A WebView whose three constructors all pass the given context through Companion.getFixContext
 * before it reaches the WebView superclass. Because every constructor does this, the context
 * adjustment applies however the view is built, whether in code or from XML layout attributes.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;


public final class BoxWebView extends android.webkit.WebView {
    /**
     * Stateless holder reached from the constructors' super calls; it has to be static because no
     * instance exists at that point.
     */
    public static final BoxWebView.Companion Companion = new Companion();
    
    public BoxWebView(Context context) {
        super(Companion.getFixContext(context));
    }
    
    public BoxWebView(Context context, AttributeSet attr) {
        super(Companion.getFixContext(context), attr);
    }
    
    public BoxWebView(Context context, AttributeSet attr, int defStyleRes) {
        super(Companion.getFixContext(context), attr, defStyleRes);
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        // Below API 23 the WebView gets a context created with a default configuration.
        public final Context getFixContext(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return context != null ? context.createConfigurationContext(new Configuration()) : null;
            }
            // On API 23 and above the caller's context is used as given.
            return context;
        }
    }
}
