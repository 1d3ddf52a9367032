package com.bytedance.bdtracker;

import android.widget.ImageView;

/**
 * Puts an image of the app's resources (drawable or mipmap id) into an ImageView.
 */
public final class ImageLoader {

    public static void loadImage(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
