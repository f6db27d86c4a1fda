/*
 * Keyboard state listener that ignores every change; it fills the spot where a listener is
 * required but nothing should react.
 */
package app.features.query.service.listeners

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

object NoopKeyboardListener : KeyboardUtil.KeyBoardStateChangeListener {
    override fun keyBoardStateChange(state: Int, editText: EditText?) {
        // No-op, 无需处理
    }
}
