/*
 * save and load both depend on isAvailable: when it is false, save drops the record and load
 * returns null without calling readRaw. save ignores a null record.
 */
package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Persists an IdRecord as Base64 of its toString(). Subclasses decide where the string is stored.
 */
public abstract class StoredObjectHolder {
    public Context context = null;

    public StoredObjectHolder(Context context) {
        this.context = context;
    }

    public final void save(IdRecord record) {
        if (record == null) {
            return;
        }

        String json = record.toString();

        if (this.isAvailable()) {
            this.write(Base64Codec.encode(json));
        }
    }

    public abstract void write(String value);

    public abstract boolean isAvailable();

    public abstract String readRaw();

    public final IdRecord load() {
        String json = null;

        if (this.isAvailable()) {
            String encoded = readRaw();
            // If decoding yields null, load returns null instead of parsing.
            json = Base64Codec.decode(encoded);
        }

        if (json != null) {
            return IdRecord.parse(json);
        }

        return null;
    }
}
