package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

public abstract interface ResultCallback {
  /**
   * Hears true when the request succeeded.
   */
  public abstract void onResult(boolean success);
}
