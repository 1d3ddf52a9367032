package com.bytedance.bdtracker;

/**
 * The transport a RequestQueue's NetworkDispatchers are given.
 */
public interface Network {
}
