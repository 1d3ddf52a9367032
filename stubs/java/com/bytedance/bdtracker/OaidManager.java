// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): this device supports no OAID, so
// the callback hears (false, "").
package com.bytedance.bdtracker;

import android.content.Context;

public class OaidManager {

    public interface Callback {
        void onOaidResult(boolean enable, String tag);
    }

    public void requestOaid(Context context, Callback callback) {
        callback.onOaidResult(false, "");
    }
}
