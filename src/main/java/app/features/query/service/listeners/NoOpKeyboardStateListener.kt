/*
 * Keyboard state listener whose callback does nothing. One object instance serves every caller.
 */
package app.features.query.service.listeners

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

object NoOpKeyboardStateListener : KeyboardUtil.KeyBoardStateChangeListener {
    override fun keyBoardStateChange(number: Int, editText: EditText) {}
}
