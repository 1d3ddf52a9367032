package com.bytedance.bdtracker;

/**
 * Told about the tracker SDK's initialisation.
 */
public interface InitListener {
}
