/*
 * Reacts to plate-keyboard state changes: in state 1 with text entered, it hides the keyboard and
 * stores the plate in the view model; in state 2 with an empty field, it restores the
 * first-character field. Any other state is ignored.
 */
package app.etc.aftersales.obu

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class  PlateKeyboardStateListener(val fragment:  KOBUUnReportLossFragment , val keyboardUtil: KeyboardUtil): KeyboardUtil.KeyBoardStateChangeListener {

    override fun keyBoardStateChange(state: Int, editText: EditText) {
        when (state) {
            1 -> {
                val str = editText.text.toString()
                // Empty text leaves both the keyboard and the stored plate as they are.
                if (str != "") {
                    keyboardUtil?.apply {
                        hideKeyboardLayout()
                    }
                    val viewModel = fragment.viewModel
                    // Writing only on change keeps plateNumberLive observers from firing again for
                    // an identical plate.
                    if (str != viewModel.plateNumberLive.value) {
                        viewModel.plateNumberLive.value = str
                    }
                }
            }
            2 -> {
                val str = editText.text.toString()
                if (str == "") {
                    // This reads plateNumber, not plateNumberLive, and shows an empty string when
                    // it holds null.
                    fragment.view?.findViewById<AppCompatEditText>(R.id.tv_car_number_firstchar)?.setText(fragment.viewModel.plateNumber.value ?: "")
                }
            }
        }
    }
}
