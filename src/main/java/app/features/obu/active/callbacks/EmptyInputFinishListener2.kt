/*
 * A singleton KeyboardUtil input-finish listener whose callback ignores its arguments and does
 * nothing, so one instance is shared by all users.
 */
package app.features.obu.active.callbacks

import android.widget.EditText
import com.privevia.license_plate_keyboard.KeyboardUtil

// 监听键盘是否完成输入动作
object EmptyInputFinishListener2 : KeyboardUtil.InputFinishListener {
        override fun inputHasOver(onclickType: Int, etCodeInput: EditText?) {
            // 不做处理
        }
    }
