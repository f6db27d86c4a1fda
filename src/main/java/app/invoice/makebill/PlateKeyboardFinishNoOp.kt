/*
 * Plate keyboard input-finish listener that ignores every callback, shared as a single object
 * instance.
 */
package app.invoice.makebill

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil.InputFinishListener

object PlateKeyboardFinishNoOp : InputFinishListener {
    override fun inputHasOver(inputCode: Int, edit: EditText?) {
    }
}
