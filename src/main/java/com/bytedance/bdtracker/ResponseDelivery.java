package com.bytedance.bdtracker;

/**
 * Where a RequestQueue's dispatchers hand their results.
 */
public interface ResponseDelivery {
}
