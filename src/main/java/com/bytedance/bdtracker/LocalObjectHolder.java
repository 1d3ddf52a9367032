/*
 * Stores one string under a fixed key in a private preferences file and reads it back, as a
 * StoredObjectHolder. readRaw gives null until something has been written.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the stored string in the app's own preferences, which are always there.
 */
public class LocalObjectHolder extends StoredObjectHolder {

    public static final String PREFS_NAME = "device_id_store";
    public static final String KEY = "id_record";

    public LocalObjectHolder(Context context) {
        super(context);
    }

    public final SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void write(String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a readRaw right after already sees the value.
        getPrefs().edit().putString(KEY, value).apply();
    }

    @Override
    public boolean isAvailable() {
        return this.context != null;
    }

    @Override
    public String readRaw() {
        return getPrefs().getString(KEY, null);
    }
}
