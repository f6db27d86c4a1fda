/*
 * Moves focus between the plate input boxes as the second box's text changes, reaching them
 * through the fragment's view binding. Only afterTextChanged acts.
 */
package app.etc.handling.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.privevia.log.LogUtil

class VehiclePlateSecondWatcher(
    private val fragment: VehiclePlateInfoFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Clearing this box moves focus back to vehicleplate1, and any text moves it forward to vehicleplate3.
     */
    override fun afterTextChanged(s: Editable?) {
        // Each change is logged under the fragment's tag before focus is decided.
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate2")
        // A null Editable counts as empty and also sends focus back. For example, typing one
        // letter here moves focus to box 3, and deleting it returns focus to box 1.
        if (TextUtils.isEmpty(s?.toString())) {
            fragment.viewBinding.vehicleplate1.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate1.requestFocus()
        } else {
            fragment.viewBinding.vehicleplate3.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate3.requestFocus()
        }
    }
}
