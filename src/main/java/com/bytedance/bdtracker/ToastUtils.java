package com.bytedance.bdtracker;

import android.content.Context;
import android.widget.Toast;

import com.valrinix.iplay.box.BaseApplication;

/**
 * Short toasts, shown through the application context unless a context is given.
 */
public final class ToastUtils {

    public static void show(String text) {
        show(BaseApplication.getAppContext(), text);
    }

    public static void show(int resId) {
        Context context = BaseApplication.getAppContext();
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
