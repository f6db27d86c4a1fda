/*
 * Touch listener for RewriteCheckFragment's plate keyboard. It empties the first plate field on
 * each touch, then lets KeyboardTouchListener process the event and returns its result.
 */
package app.features.obu.active.callbacks

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.obu.active.RewriteCheckFragment
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

/**
 * Des : EditText触碰监听
 */
class RewriteCheckTouchListener(
    private val fragment: RewriteCheckFragment, util: KeyboardUtil,
    keyboardUtil: KeyboardUtil, cityIndex: Int, provinceIndex: Int
) : KeyboardTouchListener(keyboardUtil, cityIndex, provinceIndex) {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Both lookups are null-checked, so a touch with no fragment view skips the clearing and
        // still reaches the base listener.
        fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)
            ?.setText("")
        return super.onTouch(v, event)
    }

}
