package com.bytedance.bdtracker;

import android.os.Handler;

/**
 * Delivers results on the thread of the given Handler.
 */
public class HandlerDelivery implements ResponseDelivery {

    public final Handler handler;

    public HandlerDelivery(Handler handler) {
        this.handler = handler;
    }
}
