package com.bytedance.bdtracker;

/**
 * Checks a value handed to a ConfigBuilder: a missing one is refused.
 */
public final class ConfigValidator {

    public static void validate(Object value) {
        Preconditions.requireNonNull(value);
    }
}
