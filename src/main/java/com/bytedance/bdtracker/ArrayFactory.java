/*
 * Describes how to create, size and index arrays of one element type.
 */
package com.bytedance.bdtracker;

public interface ArrayFactory<T> {
    int getSize();

    String getTag();

    int indexOf(T item);

    T newArray(int length);
}
