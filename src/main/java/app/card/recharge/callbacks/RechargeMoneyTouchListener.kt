/*
 * Logs each touch on the recharge amount input and clears the fragment's selected button,
 * resetting both its reference and its id to 0.
 */
package app.card.recharge.callbacks

import android.view.MotionEvent
import android.view.View
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.privevia.log.LogUtil

class RechargeMoneyTouchListener(
    val fragment: CardRechargeStepTwoStepOneFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        LogUtil.i(fragment.logTag, "ed_recharge_money")
        fragment.selectedButton?.let {
            it.isSelected = false
            fragment.selectedButton = null
            fragment.selectedButtonId = 0
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false
    }
}
