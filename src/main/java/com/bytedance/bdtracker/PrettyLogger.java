/*
 * Builder-based setup for a logger: createBuilder returns a Builder holding defaults, build fills
 * in a DefaultLogStrategy when none was set, and the constructor demands a non-null builder
 * through Preconditions.
 */
package com.bytedance.bdtracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrettyLogger {
    @NonNull
    public static PrettyLogger.Builder createBuilder() {
        return new PrettyLogger.Builder();
    }

    public PrettyLogger(@NonNull PrettyLogger.Builder builder) {
        Preconditions.requireNonNull(builder);
        // The builder values are read here but not kept.
        int methodCount = builder.methodCount;
        int methodOffset = builder.methodOffset;
        boolean showThreadInfo = builder.showThreadInfo;
        final LogStrategy logStrategy = builder.logStrategy;
        final String tag = builder.tag;
    }

    public static class Builder {
        public int methodCount;
        public int methodOffset;
        public boolean showThreadInfo;
        @Nullable
        public LogStrategy logStrategy;
        @Nullable
        public String tag;

        /**
         * Defaults are two methods, offset zero, thread info shown and a fixed tag; logStrategy
         * starts null.
         */
        public Builder() {
            this.methodCount = 2;
            this.methodOffset = 0;
            this.showThreadInfo = true;
            this.tag = "PRETTY_LOGGER";
        }

        @NonNull
        public PrettyLogger build() {
            // The default strategy is stored on the builder itself, so a second build call reuses
            // the same instance.
            if (this.logStrategy == null) {
                this.logStrategy = new DefaultLogStrategy();
            }

            return new PrettyLogger(this);
        }
    }
}
