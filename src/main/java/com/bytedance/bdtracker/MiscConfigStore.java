package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Where the "misc_config" configuration is kept on the device.
 */
public class MiscConfigStore {

    public final Context context;

    public MiscConfigStore(Context context) {
        this.context = context;
    }
}
