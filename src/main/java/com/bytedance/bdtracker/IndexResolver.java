/*
 * Callback type that maps a long previous index to an int index.
 */
package com.bytedance.bdtracker;

public interface IndexResolver {
    int resolveIndex(long prevIdx);
}
