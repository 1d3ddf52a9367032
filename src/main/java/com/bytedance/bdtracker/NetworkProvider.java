package com.bytedance.bdtracker;

/**
 * The network part a ConfigBuilder is given.
 */
public interface NetworkProvider {
}
