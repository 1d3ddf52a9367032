/*
 * Copies any collection into an object array by walking its iterator rather than trusting its
 * reported size: a shorter walk trims the result and a longer one grows it. The second overload
 * reuses the caller's array when it is large enough, following the
 * java.util.Collection.toArray(T[]) convention of writing a null right after the last element.
 */
package com.bytedance.bdtracker

object CollectionArrays {
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // A non-zero size paired with an empty iterator also returns EMPTY_ARRAY.
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var index = 0
                while (true) {
                    val count = index + 1
                    result[index] = iterator.next()
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // the collection yielded more elements than its size reported: grow by about half
                        var newSize = (count * 3) + 1 ushr 1
                        // Once the sum wraps past 32 bits, the result can fall to count or below.
                        // Capacity is then clamped to 2147483645, and an OutOfMemoryError is
                        // thrown once count has reached that cap.
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // When there are fewer elements than reported, the array is trimmed to the
                        // slots actually written.
                        return result.copyOf(count)
                    }
                    index = count
                }
            }
        }
        return EMPTY_ARRAY
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        if (array == null) {
            throw NullPointerException()
        }
        val size = collection.size
        var index = 0
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?>
                if (size <= array.size) {
                    result = array
                } else {
                    // The new array keeps the runtime component type of the caller's array, e.g. a
                    // String[] argument yields a String[].
                    val newArray =
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Array<kotlin.Any?>")
                    result = newArray as Array<Any?>
                }
                while (true) {
                    val count = index + 1
                    result[index] = iterator.next()
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // the collection yielded more elements than its size reported: grow by about half
                        var newSize = (count * 3) + 1 ushr 1
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array has room to spare, a null marks the end. For
                        // example, 3 elements in a 5-slot array set slot 3 to null and leave slot
                        // 4 as it was.
                        if (result === array) {
                            array[count] = null
                            return array
                        }
                        return result.copyOf(count)
                    }
                    index = count
                }
            }
            // This is reached when the reported size was non-zero but the iterator yielded
            // nothing.
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }
}
