/*
 * Binding adapter for the app:imageAuditUrl attribute that loads a drawable resource id into an
 * ImageView through ImageLoader, skipping ids of zero or less; the static method forwards to the
 * companion. The static block converts 15 and 5 dp to pixels when the class loads and discards
 * both results.
 */
package com.bytedance.bdtracker;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.valrinix.iplay.box.BaseApplication;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageBindingAdapters {
    public static final Companion Companion = new Companion(null);

    static {
        DisplayUtils.dpToPx(BaseApplication.Companion.getAppContext(), 15.0f);
        DisplayUtils.dpToPx(BaseApplication.Companion.getAppContext(), 5.0f);
    }

    public static final class Companion {
        public Companion() {
        }

        @BindingAdapter({"app:imageAuditUrl"})
        public final void loadAuditImage(ImageView imageView, int resId) {
            Intrinsics.checkNotNullParameter(imageView, "iv");
            // Zero or a negative value means no image, so the view is left as it is.
            if (resId <= 0) {
                return;
            }
            ImageLoader.loadImage(resId, imageView);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @BindingAdapter({"app:imageAuditUrl"})
    public static final void loadAuditImage(ImageView imageView, int resId) {
        Companion.loadAuditImage(imageView, resId);
    }
}
