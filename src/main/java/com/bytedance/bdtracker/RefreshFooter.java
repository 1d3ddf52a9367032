package com.bytedance.bdtracker;

/**
 * A RefreshComponent shown below the content; it can say that nothing more is to load.
 */
public interface RefreshFooter extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
