/*
 * Holds the settings for a license-plate input field: a required flag, LiveData sources for the
 * text and enabled state, a label read from resources once at construction, callbacks and the
 * target EditText array. Two inner handler classes implement the keyboard utility's input-finish
 * and keyboard-state listener interfaces.
 */
package app.features.webview.compose

import android.content.Context
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import com.app.features.webview.R
import com.privevia.license_plate_keyboard.KeyboardUtil

/**
 * Description: 车牌键盘
 */
class LicensePlateInput(context: Context) {

    /** 必填项进行 标记 */
    var required = false

    /** 车牌值 */
    var textLiveData: LiveData<String>? = null

    /** 车牌可用性 */
    var enabledLiveData: LiveData<Boolean>? = null

    /**
     * 车牌标签
     *
     * 默认为 {@link R.string.licence_plate 车牌} 可自定义
     */
    var licensePlateLabel = context.getString(R.string.licence_plate)

    /** 监听车牌文字变化 */
    var textChangedListener: (String) -> Unit = {}

    /** 输入框监听 */
    var inputViewListener: (AppCompatEditText) -> Unit = {}

    /** 目标输入框 */
    var editTexts: Array<EditText> = arrayOf()

    /**
     * Inner class, so each handler instance is tied to the LicensePlateInput that created it.
     */
    inner class InputFinishHandler : KeyboardUtil.InputFinishListener {

        override fun inputHasOver(
            onoff: Int,
            edit: EditText
        ) {
        }
    }

    inner class KeyboardStateHandler : KeyboardUtil.KeyBoardStateChangeListener {

        override fun keyBoardStateChange(
            state: Int,
            edit: EditText
        ) {
        }
    }

}
