package com.valrinix.iplay.box.view;



public final class IBXLayoutKt {
    /**
     * 0xffffffff is opaque white, the same value as IBXLayout's -1 default.
     */
    public static final int DEFAULT_HEADER_BACKGROUND_COLOR = 0xffffffff;
}
