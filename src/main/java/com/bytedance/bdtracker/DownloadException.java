package com.bytedance.bdtracker;

/**
 * A download failure with its error code (for example 1039: the target file cannot be opened).
 */
public class DownloadException extends Exception {

    public final int errorCode;

    public DownloadException(int errorCode, Throwable cause) {
        super("download error " + errorCode, cause);
        this.errorCode = errorCode;
    }
}
