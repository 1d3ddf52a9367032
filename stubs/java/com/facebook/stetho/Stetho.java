// Stand-in for Stetho (com.facebook.stetho, not served): the debug bridge to a desktop browser is
// not started.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
