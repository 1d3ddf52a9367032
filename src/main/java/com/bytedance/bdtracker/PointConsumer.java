/*
 * Receiver for points of two, three or four float components.
 */
package com.bytedance.bdtracker;

public interface PointConsumer {
    void applyXY(float x, float y);

    void applyXYZ(float x, float y, float z);

    void applyXYZW(float x, float y, float z, float w);
}
