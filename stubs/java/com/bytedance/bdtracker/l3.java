// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): this device supports no OAID, so
// the callback hears (false, "").
package com.bytedance.bdtracker;

import android.content.Context;

public class l3 {

    public interface Callback {
        void a(boolean enable, String tag);
    }

    public void a(Context context, Callback callback) {
        callback.a(false, "");
    }
}
