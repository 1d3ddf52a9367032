package com.bytedance.bdtracker

/**
 * Copies a collection into an array following the Collection.toArray contracts. It copes with
 * iterators that yield more or fewer elements than size reported.
 */
object CollectionArrays {
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        // An empty collection, or one whose iterator yields nothing, gets the shared zero-length
        // EMPTY_ARRAY.
        val size = collection.size
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                var arrayOfNulls = arrayOfNulls<Any?>(size)
                var i = 0
                while (true) {
                    val i2 = i + 1
                    arrayOfNulls[i] = it.next()
                    if (i2 >= arrayOfNulls.size) {
                        if (!it.hasNext()) {
                            return arrayOfNulls
                        }
                        // the collection yielded more elements than its size reported: grow by about half
                        var i22 = (i2 * 3) + 1 ushr 1
                        // Example: 4 filled slots grow to (4*3+1) ushr 1 = 6. If the arithmetic
                        // overflows so the size does not grow, the size is capped at Int.MAX_VALUE
                        // - 2. An array already that full throws OutOfMemoryError.
                        if (i22 <= i2) {
                            if (i2 >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            i22 = 2147483645
                        }
                        arrayOfNulls = arrayOfNulls.copyOf(i22)
                    } else if (!it.hasNext()) {
                        // Fewer elements came than were reported, so the array is trimmed to the
                        // count actually read.
                        return arrayOfNulls.copyOf(i2)
                    }
                    i = i2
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
        var i = 0
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val it = collection.iterator()
            if (it.hasNext()) {
                var arrayOfNulls: Array<Any?>
                if (size <= array.size) {
                    arrayOfNulls = array
                } else {
                    val newInstance =
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Array<kotlin.Any?>")
                    arrayOfNulls = newInstance as Array<Any?>
                }
                while (true) {
                    val i2 = i + 1
                    arrayOfNulls[i] = it.next()
                    if (i2 >= arrayOfNulls.size) {
                        if (!it.hasNext()) {
                            return arrayOfNulls
                        }
                        // the collection yielded more elements than its size reported: grow by about half
                        var i22 = (i2 * 3) + 1 ushr 1
                        if (i22 <= i2) {
                            if (i2 >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            i22 = 2147483645
                        }
                        arrayOfNulls = arrayOfNulls.copyOf(i22)
                    } else if (!it.hasNext()) {
                        // The caller's array has spare room here, so the slot after the last
                        // element is set to null.
                        if (arrayOfNulls === array) {
                            array[i2] = null
                            return array
                        }
                        return arrayOfNulls.copyOf(i2)
                    }
                    i = i2
                }
            }
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }
}
