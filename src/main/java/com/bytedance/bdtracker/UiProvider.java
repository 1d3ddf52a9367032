package com.bytedance.bdtracker;

/**
 * The user interface part a ConfigBuilder is given.
 */
public interface UiProvider {
}
