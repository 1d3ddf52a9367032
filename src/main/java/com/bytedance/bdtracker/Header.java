/*
 * Immutable name/value pair whose equals and hashCode compare both fields by content, with null
 * allowed for either one.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;

public final class Header {

    /**
     * Header名字
     */
    public final String name;

    /**
     * Header值
     */
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        Header other = (Header) obj;

        // TextUtils.equals treats two nulls as equal and compares case-sensitively, so
        // Header(null, "a") equals another Header(null, "a").
        return TextUtils.equals(name, other.name)
                && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0. Example: name null and value "a" give 0 * 31 + 97 = 97,
        // matching equals for equal pairs.
        int code = name == null ? 0 : name.hashCode();
        code = code * 31 + (value == null ? 0 : value.hashCode());
        return code;
    }

    @Override
    public String toString() {
        return "Header[name=" + name + ",value=" + value + "]";
    }
}
