package com.bytedance.bdtracker;

/**
 * An error code with its message. Two ErrorInfo are equal when code and message match, so one can
 * serve as a map key.
 */
public final class ErrorInfo {

    public final int code;

    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorInfo)) {
            return false;
        }
        ErrorInfo other = (ErrorInfo) obj;
        return this.code == other.code
                && (this.message == null ? other.message == null : this.message.equals(other.message));
    }

    @Override
    public int hashCode() {
        return this.code * 31 + (this.message == null ? 0 : this.message.hashCode());
    }
}
