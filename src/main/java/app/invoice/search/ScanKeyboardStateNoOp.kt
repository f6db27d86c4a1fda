/*
 * Keyboard state-change listener for the search package; it ignores every state change and stores
 * nothing.
 */
package app.invoice.search

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil.KeyBoardStateChangeListener

object ScanKeyboardStateNoOp : KeyBoardStateChangeListener {
    override fun keyBoardStateChange(state: Int, editText: EditText?) {
    }
}
