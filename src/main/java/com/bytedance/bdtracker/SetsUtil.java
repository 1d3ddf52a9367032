/*
 * Helpers for read-only sets. emptySet returns Kotlin's shared EmptySet, and optimizeReadOnlySet
 * swaps small sets for compact forms.
 */
package com.bytedance.bdtracker;

import java.util.Collection;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public class SetsUtil {

    public static <T> Set<T> emptySet() {
        return (Set<T>) EmptySet.INSTANCE;
    }

    public static <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "$this$optimizeReadOnlySet");
        Collection result;
        // Size 0 gives the shared empty set and size 1 a new single-element set from setOf. Larger
        // sets come back as the same instance.
        switch (set.size()) {
            case 0:
                result = (Collection) emptySet();
                break;
            case 1:
                result = (Collection) SetsKt.setOf(set.iterator().next());
                break;
            default:
                result = (Collection) set;
        }

        return (Set) result;
    }
}
