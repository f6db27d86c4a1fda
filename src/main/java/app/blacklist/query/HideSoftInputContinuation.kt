/*
 * Hides the soft keyboard for the given window token, but only while the input method reports
 * itself active.
 */
package app.blacklist.query

import android.os.IBinder
import android.view.inputmethod.InputMethodManager

/**
 * 隐藏软键盘
 */
class HideSoftInputContinuation(
    private val inputMethodManager: InputMethodManager?,
    private val windowToken: IBinder?
) {

    fun hideSoftInput() {
        val activeValue = inputMethodManager?.isActive
        // A null manager makes the !! throw, so callers must supply one.
        if (activeValue!!) {
            inputMethodManager!!.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
