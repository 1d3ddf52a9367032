package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

public abstract interface ResultCallback {
  /**
   * The host argument is annotated non-null, so implementations need not check it.
   */
  public abstract void onResult(@NonNull LayoutHost host);
}
