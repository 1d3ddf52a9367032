package com.bytedance.bdtracker;

/**
 * A server's response, as returned by RequestExecutor.execute.
 */
public class HttpResponse {
}
