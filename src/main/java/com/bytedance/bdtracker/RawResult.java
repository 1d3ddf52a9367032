package com.bytedance.bdtracker;

/**
 * The raw result a ResultListener may receive with its detailed callback.
 */
public class RawResult<T> {
}
