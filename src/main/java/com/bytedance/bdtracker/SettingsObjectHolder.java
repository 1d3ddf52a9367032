package com.bytedance.bdtracker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Keeps the stored string in the system settings, where it outlives the app's own data.
 * Available only to an app allowed to write settings.
 */
public class SettingsObjectHolder extends StoredObjectHolder {

    public static final String KEY = "device_id_record";

    public SettingsObjectHolder(Context context) {
        super(context);
    }

    @Override
    public void write(String value) {
        Settings.System.putString(this.context.getContentResolver(), KEY, value);
    }

    @Override
    public boolean isAvailable() {
        return this.context != null
                && this.context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String readRaw() {
        return Settings.System.getString(this.context.getContentResolver(), KEY);
    }
}
