package app.etc.handling.listeners

import android.text.Editable
import android.text.TextWatcher
import android.text.TextUtils
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.privevia.log.LogUtil

class VehiclePlateFirstWatcher(
    private val fragment: VehiclePlateInfoFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Once this box holds any text, focus moves on to vehicleplate2. When it is empty, focus stays where
     * it is. Both focus requests are made, the touch-mode one first.
     */
    override fun afterTextChanged(s: Editable?) {
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate1")
        if (!TextUtils.isEmpty(s?.toString())) {
            fragment.viewBinding.vehicleplate2.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate2.requestFocus()
        }
    }
}
