package com.bytedance.bdtracker;

import java.util.List;

/**
 * Sends a batch of items on; the callback, when given, belongs to the caller.
 */
public interface Dispatcher {

    void dispatch(List items, DispatchCallback callback);
}
