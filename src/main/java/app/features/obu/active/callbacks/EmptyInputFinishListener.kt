/*
 * Stateless KeyboardUtil input-finish callback whose inputHasOver ignores both the state and the
 * field it is given.
 */
package app.features.obu.active.callbacks

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

/**
 * Des : 输入键盘点击完成
 */
object EmptyInputFinishListener : KeyboardUtil.InputFinishListener {

    override fun inputHasOver(state: Int, str: EditText?) {
    }
}
