/*
 * A keyboard input-finish listener that ignores every finish event, for places where no follow-up
 * is needed.
 */
package app.etc.aftersales.obu

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

object EmptyInputFinishListener2 : KeyboardUtil.InputFinishListener {
    override fun inputHasOver(onclickIndex: Int, editText: EditText) {}
}
