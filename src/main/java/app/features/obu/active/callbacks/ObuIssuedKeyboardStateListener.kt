/*
 * Reacts to plate keyboard state changes on ObuIssuedFillInfoFragment. It either syncs the typed
 * text into the fragment's view model or restores the first plate field from it.
 */
package app.features.obu.active.callbacks

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

/**
 * Des : 键盘状态变化监听器
 */
class ObuIssuedKeyboardStateListener(
    private val fragment: ObuIssuedFillInfoFragment, private val keyboardUtil: KeyboardUtil
) : KeyboardUtil.KeyBoardStateChangeListener {

    override fun keyBoardStateChange(state: Int, str: EditText) {
        val input = str.text.toString()
        // Only states 1 and 2 are handled; any other value does nothing.
        when (state) {
            1 -> {
                if (!input.equals("")) {
                    keyboardUtil.hideKeyboardLayout()
                    val viewModel = fragment.viewModel
                    // Writing only when the text differs keeps observers of phoneNumberValue from
                    // firing for an unchanged value.
                    if (!input.equals(viewModel.phoneNumberValue.value)) {
                        viewModel.phoneNumberValue.value = input
                    }
                }
            }
            2 -> {
                // When the field is empty in state 2, the first plate field is refilled from
                // phoneNumberLive, or cleared when that value is null.
                if (input.equals("")) {
                    fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)
                        ?.setText(
                            fragment.viewModel.phoneNumberLive.value ?: ""
                        )
                }
            }
        }
    }
}
