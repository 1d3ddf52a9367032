/*
 * Constants holder; IBXLayout takes its header background field and attribute default from here.
 */
package com.valrinix.iplay.box.view;

import android.graphics.Color;

public final class IBXLayoutKt {
    /**
     * IBXLayout's default header background.
     */
    public static final int DEFAULT_HEADER_BACKGROUND_COLOR = Color.WHITE;
}
