package com.bytedance.bdtracker;

/**
 * The response cache a RequestQueue's dispatchers are given.
 */
public interface Cache {
}
