package com.bytedance.bdtracker;

import android.view.View;

/**
 * Notifies the listener with a view's new x and y each time it moves.
 */
public interface OnViewMoveListener {

    /**
     * 当view 移动时，通知监听者
     *
     * @param view 移动的view
     * @param x    x 方向的坐标
     * @param y    y 方向的坐标
     */
    void onMove(View view, float x, float y);
}
