/*
 * Touch listener for the plate input field. Each touch empties the sv_meng edit text, then defers
 * to KeyboardTouchListener's onTouch, which was given the keyboard, type and scroll height passed
 * to this constructor. It returns that result, so the superclass decides whether the event is
 * consumed.
 */
package app.customer.change.ui

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class PlateKeyboardTouchListener(
    private val activity: CustomerInfoChangeActivity,
    plate: KeyboardUtil,
    plateKeyboardUtil: KeyboardUtil,
    keyboardType: Int,
    scrollHeight: Int
) : KeyboardTouchListener(plateKeyboardUtil, keyboardType, scrollHeight) {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        activity.findViewById<AppCompatEditText>(R.id.sv_meng)?.setText("")
        activity.findViewById<AppCompatEditText>(R.id.sv_meng)?.postDelayed(ClearInputRunnable, 100)
        return super.onTouch(view, event)
    }

    object ClearInputRunnable : Runnable {
        override fun run() {
        }
    }
}
