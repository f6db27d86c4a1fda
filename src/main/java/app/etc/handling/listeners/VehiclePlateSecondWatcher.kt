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
     * Clearing this box moves focus back to plateAlt, and any text moves it forward to plate2.
     */
    override fun afterTextChanged(s: Editable?) {
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate2")
        if (TextUtils.isEmpty(s?.toString())) {
            fragment.binding.plateAlt.requestFocusFromTouch()
            fragment.binding.plateAlt.requestFocus()
        } else {
            fragment.binding.plate2.requestFocusFromTouch()
            fragment.binding.plate2.requestFocus()
        }
    }
}
