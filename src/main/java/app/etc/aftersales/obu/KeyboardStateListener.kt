/*
 * Reacts to plate-keyboard state changes for the report-loss fragment. State 1 with non-empty text
 * hides the keyboard and stores the text in the view model. State 2 with an empty field refills
 * the first-character field.
 */
package app.etc.aftersales.obu

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class KeyboardStateListener(
    private val fragment: KOBUReportLossFragment,
    private val keyboardUtil: KeyboardUtil,
) : KeyboardUtil.KeyBoardStateChangeListener {
    override fun keyBoardStateChange(state: Int, editText: EditText) {
        val text2 = editText.text.toString()
        when (state) {
            1 -> {
                if (text2 != "") {
                    keyboardUtil.hideKeyboardLayout()
                    val viewModel = fragment.viewModel
                    // The value is compared first so that messageLive observers are not notified
                    // again for an unchanged text.
                    if (text2 != viewModel.messageLive.value) {
                        viewModel.messageLive.value = text2
                    }
                }
            }
            // The refill reads viewModel.message, not messageLive. A null message writes an empty
            // string.
            2 -> if (text2 == "") {
                fragment.view
                    ?.findViewById<AppCompatEditText?>(R.id.tv_car_number_firstchar)
                    ?.setText(fragment.viewModel.message.value ?: "")
            }
        }
    }

}
