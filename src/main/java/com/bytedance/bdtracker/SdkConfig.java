package com.bytedance.bdtracker;

/**
 * The tracker SDK's configuration.
 */
public class SdkConfig {
}
