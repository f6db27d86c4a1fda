/*
 * A plate-keyboard touch listener that empties the first-character field on every touch, then
 * defers to the base listener built from util, index and count.
 */
package app.etc.aftersales.obu

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class ClearFirstCharTouchListener(
    private val fragment: KOBUReportLossFragment,
    keyboardUtil: KeyboardUtil,
    util: KeyboardUtil,
    index: Int,
    count: Int
) : KeyboardTouchListener(util, index, count) {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.view?.findViewById<AppCompatEditText?>(R.id.tv_car_number_firstchar)
            ?.setText("")
        // Clearing runs before super, so the base keyboard handling sees the field already empty.
        // The result is whatever the base returns.
        return super.onTouch(v, event)
    }
}
