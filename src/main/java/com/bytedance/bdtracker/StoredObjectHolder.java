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

    public final void save(IdRecord jso) {
        // A null object writes nothing, and unavailable storage also skips the write.
        if (jso == null) {
            return;
        }

        String json = jso.toString();

        if (this.isAvailable()) {
            this.write(Base64Codec.encode(json));
        }
    }

    public abstract void write(String str);

    public abstract boolean isAvailable();

    public abstract String readRaw();

    public final IdRecord load() {
        String b64Str = null;

        if (this.isAvailable()) {
            String str = readRaw();
            b64Str = Base64Codec.decode(str);
        }

        // Returns null when storage is unavailable or decoding yields null.
        if (b64Str != null) {
            return IdRecord.parse(b64Str);
        }

        return null;
    }
}
