package com.bytedance.bdtracker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard.
 */
class KeyboardUtils {
    companion object {
        /** Hides the keyboard shown for the window of this view (for example the field typed in). */
        fun hideSoftInput(view: View) {
            val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
