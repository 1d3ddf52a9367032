/*
 * Throws a NullPointerException with no message for null and otherwise returns the same reference,
 * so the check can be used inline in an expression.
 */
package com.bytedance.bdtracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 检测参数
 */
public final class Preconditions {

    /**
     * 非空检测
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

}
