package com.bytedance.bdtracker;

/**
 * When the tracker sends what it has cached.
 */
public enum FlushMode {
    INSTANT,
    PERIOD,
    APP_LAUNCH,
    DEVELOPER,
    BATCH,
    ONLY_WIFI,
    ONLY_WIFI_NO_CACHE
}
