/*
 * Clears the plate first-character field on every touch, then runs the plate keyboard's own touch
 * handling and returns its result.
 */
package app.etc.aftersales.obu

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class  PlateFirstCharTouchListener(
    val fragment:  KOBUUnReportLossFragment ,
    util: KeyboardUtil,
    keyboardUtil: KeyboardUtil,
    type: Int,
    inputFinishListener: Int
) :
    KeyboardTouchListener(
        keyboardUtil,
        type,
        inputFinishListener
    ) {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Clearing before delegating means the keyboard opens on an empty field, and
        // PlateKeyboardStateListener refills it from the view model if state 2 arrives while the
        // field is still empty.
        fragment.view?.findViewById<AppCompatEditText>( R.id.tv_car_number_firstchar)?.setText("")
        return super.onTouch(v, event)
    }
}
