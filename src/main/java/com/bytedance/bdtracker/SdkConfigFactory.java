package com.bytedance.bdtracker;

/**
 * Builds the tracker SDK's configuration.
 */
public class SdkConfigFactory {

    public static SdkConfig create() {
        return new SdkConfig();
    }
}
