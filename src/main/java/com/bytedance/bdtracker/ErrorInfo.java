package com.bytedance.bdtracker;

/**
 * An error or key carried as one string: two are equal when their strings are equal.
 */
public final class ErrorInfo {
    public final String info;

    public ErrorInfo(String info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ErrorInfo && java.util.Objects.equals(this.info, ((ErrorInfo) obj).info);
    }

    @Override
    public int hashCode() {
        return this.info == null ? 0 : this.info.hashCode();
    }
}
