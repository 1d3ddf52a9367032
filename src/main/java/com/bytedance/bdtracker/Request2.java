package com.bytedance.bdtracker;

/**
 * The request a ResultListener is told about.
 */
public class Request2<T> {
}
