/*
 * Keyboard input-finish listener for the search package that ignores every callback it receives.
 */
package app.invoice.search

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil.InputFinishListener

object ScanKeyboardFinishNoOp : InputFinishListener {
    override fun inputHasOver(state: Int, editText: EditText?) {
    }
}
