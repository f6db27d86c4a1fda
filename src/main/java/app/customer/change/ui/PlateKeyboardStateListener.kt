/*
 * Reacts to plate keyboard state changes on the info change screen. In state 1 with non-empty
 * input, it hides the keyboard layout and pushes the text into the view model's plateNumberData.
 * In state 2 it refills an empty field from the view model's plateNumber and resets
 * idTypeSelectionData to an Event holding 0.
 */
package app.customer.change.ui

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.app.library.tools.components.utils.Event
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class PlateKeyboardStateListener(
    private val activity: CustomerInfoChangeActivity,
    private val keyboardUtil: KeyboardUtil
) : KeyboardUtil.KeyBoardStateChangeListener {
    override fun keyBoardStateChange(state: Int, et: EditText) {
        val inputString = et.text.toString()
        // States other than 1 and 2 are ignored.
        when (state) {
            1 -> {
                if (inputString != "") {
                    keyboardUtil.hideKeyboardLayout()
                    val viewModel = activity.viewModel
                    // Comparing first avoids sending the same value to LiveData observers again.
                    if (inputString != viewModel.plateNumberData.value) {
                        viewModel.plateNumberData.value = inputString
                    }
                }
            }
            2 -> {
                // Only an empty field is refilled and typed text is left as it is. A null
                // plateNumber becomes an empty string.
                if (inputString == "") {
                    activity.findViewById<AppCompatEditText>(R.id.sv_meng)?.setText(activity.viewModel.plateNumber.value ?: "")
                }
                val viewModel = activity.viewModel
                val keyboardEvent = viewModel.idTypeSelectionData.value
                // peekContent reads the value without consuming the event. A new Event(0) is
                // posted only when none exists or the current one holds another value, which
                // avoids duplicate emissions.
                if (keyboardEvent == null || keyboardEvent.peekContent() != 0) {
                    viewModel.idTypeSelectionData.value = Event(0)
                }
            }
        }
    }
}
