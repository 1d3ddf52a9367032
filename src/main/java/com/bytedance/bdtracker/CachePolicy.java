package com.bytedance.bdtracker;

public class CachePolicy {

    public static final CachePolicy OPTION_DEFAULT = new CachePolicy(0, true, false);

    public static final CachePolicy OPTION_ALT = new CachePolicy(3, true, false);

    @Deprecated
    public static final CachePolicy OPTION_LEGACY = new CachePolicy(1, true, true);

    public static final CachePolicy OPTION_NONE = new CachePolicy(2, false, false);

    public static final CachePolicy OPTION_EXTRA = new CachePolicy(4, true, false);

    /**
     * VALUES is ordered by code, so VALUES[code] returns the policy with that code for codes 0 to
     * 4.
     */
    public static final CachePolicy[] VALUES;

    public final int code;
    public final boolean legacy;
    public final boolean retainable;

    /**
     * The constructor argument cache is stored in retainable.
     */
    public CachePolicy(int code, boolean cache, boolean legacy) {
        this.code = code;
        this.retainable = cache;
        this.legacy = legacy;
    }

    static {
        VALUES = new CachePolicy[] {OPTION_DEFAULT, OPTION_LEGACY, OPTION_NONE, OPTION_ALT, OPTION_EXTRA};
    }

}
