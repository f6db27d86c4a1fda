/*
 * Moves focus between plate boxes: clearing box 5 steps back to box 4, and entering text steps on
 * to box 6.
 */
package app.etc.handling.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.privevia.log.LogUtil

internal class PlateInputWatcher5(private val fragment: VehiclePlateInfoFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        LogUtil.i(VehiclePlateInfoFragment.TAG, "vehicleplate5")
        // A null Editable yields a null string, which TextUtils.isEmpty treats as empty, so focus
        // goes back.
        if (TextUtils.isEmpty(s?.toString())) {
            // requestFocusFromTouch is called first so the move also works in touch mode.
            fragment.viewBinding.vehicleplate4.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate4.requestFocus()
        } else {
            fragment.viewBinding.vehicleplate6.requestFocusFromTouch()
            fragment.viewBinding.vehicleplate6.requestFocus()
        }
    }
    /**
     * Only afterTextChanged acts, so these callbacks stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
