/*
 * Reads the default display's pixel width or height through the application context's window
 * service, filling a new DisplayMetrics on each call. The filter popups size themselves with these
 * values.
 */
package com.bytedance.bdtracker

import android.util.DisplayMetrics
import android.view.WindowManager
import com.valrinix.iplay.box.BaseApplication

object ScreenMetrics {
    fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        (BaseApplication.appContext.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        return displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (BaseApplication.appContext.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        return displayMetrics.heightPixels
    }
}
