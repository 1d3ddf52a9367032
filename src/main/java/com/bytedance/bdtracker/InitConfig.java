package com.bytedance.bdtracker;

/**
 * Options the tracker SDK is initialised with.
 */
public class InitConfig {
}
