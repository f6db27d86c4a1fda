/*
 * Shifts focus one plate box back or forward whenever the third box's text changes, using the
 * fragment's view binding. Only afterTextChanged does anything.
 */
package app.etc.handling.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.privevia.log.LogUtil

class VehiclePlateThirdWatcher(
    private val fragment: VehiclePlateInfoFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // This log line runs on every change, whether the box is empty or not.
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate3")
        // Clearing this box moves focus back to vehicleplate2, and any text moves it forward to vehicleplate4.
        if (TextUtils.isEmpty(s?.toString())) {
            // A null Editable is treated as empty and so also lands on this branch.
            fragment.viewBinding.vehicleplate2.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate2.requestFocus()
        } else {
            // requestFocusFromTouch can leave touch mode so the box takes focus even after a tap,
            // and the plain request follows it.
            fragment.viewBinding.vehicleplate4.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate4.requestFocus()
        }
    }
}
