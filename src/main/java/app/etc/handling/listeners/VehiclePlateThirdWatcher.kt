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
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate3")
        // Clearing this box moves focus back to plate1, and any text moves it forward to plate3.
        if (TextUtils.isEmpty(s?.toString())) {
            fragment.binding.plate1.requestFocusFromTouch()
            fragment.binding.plate1.requestFocus()
        } else {
            fragment.binding.plate3.requestFocusFromTouch()
            fragment.binding.plate3.requestFocus()
        }
    }
}
