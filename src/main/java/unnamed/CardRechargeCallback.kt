/*
 * Zero-argument callback for a failed balance query: mode 0 asks the host activity to go back, and
 * mode 1 retries the account query for the current card.
 */
package unnamed

import app.card.recharge.callbacks.AccountBalanceQueryFailCallback
import kotlin.jvm.internal.Lambda

class CardRechargeCallback(@JvmField val mode: Int, @JvmField val target: Any) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                (target as AccountBalanceQueryFailCallback).fragment.viewModelActivity.requestBack()
            }
            1 -> {
                val f = target as AccountBalanceQueryFailCallback
                // cardInfo!! throws NullPointerException if no card is set.
                f.fragment.paymentViewModel.queryAccountInfo(f.fragment.cardInfo!!.cardNo)
            }
            else -> throw NullPointerException()
        }
    }
}
