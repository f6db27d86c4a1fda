/*
 * Input-finish callback for the plate keyboard that does nothing on any event, for callers that
 * are required to pass a listener.
 */
package app.customer.change.ui

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

object EmptyInputFinishListener : KeyboardUtil.InputFinishListener {
    override fun inputHasOver(state: Int, editText: EditText?) {
    }
}
