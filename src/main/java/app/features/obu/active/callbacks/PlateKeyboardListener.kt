/*
 * Reacts to keyboard state changes for a plate input field. State 1 with non-empty text hides the
 * keyboard and copies the text into the view model's maskedPhone. State 2 with empty text fills
 * et_vehicleplate_first from maskedPhones, and all other states are ignored.
 */
package app.features.obu.active.callbacks

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.obu.active.RewriteCheckFragment
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class PlateKeyboardListener(
    private val fragment: RewriteCheckFragment,
    private val keyboardUtil: KeyboardUtil
) : KeyboardUtil.KeyBoardStateChangeListener {
        override fun keyBoardStateChange(keyBoardState: Int, etCodeInput: EditText) {
            val plateChar = etCodeInput.text.toString()
            when (keyBoardState) {
                1 -> {
                    // 输入不为空时收起键盘并更新车牌字符
                    if (plateChar != "") {
                        keyboardUtil.hideKeyboardLayout()
                        // Assigns only when the text differs, so an unchanged value is not set
                        // again for observers.
                        if (plateChar != fragment.viewModel.maskedPhone.value) {
                            fragment.viewModel.maskedPhone.value = plateChar
                        }
                    }
                }

                2 -> {
                    // 输入为空时恢复首个车牌输入框的内容
                    if (plateChar == "") {
                        fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)?.let {
                            // A null maskedPhones value sets the field to an empty string.
                            it.setText(fragment.viewModel.maskedPhones.value ?: "")
                        }
                    }
                }
            }
        }
    }
