package com.bytedance.bdtracker;

/**
 * The kinds of listener a download task keeps apart.
 */
public enum ListenerType {
    MAIN
}
