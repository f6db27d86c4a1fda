/*
 * A plate-keyboard input-finish callback that does nothing, for callers that must pass a listener
 * but need no reaction.
 */
package app.etc.aftersales.obu

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

object EmptyInputFinishListener : KeyboardUtil.InputFinishListener {
    override fun inputHasOver(onclickType: Int, editText: EditText?) {
    }
}
