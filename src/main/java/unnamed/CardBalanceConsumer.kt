/*
 * Rx consumer that ignores the emitted value and acts by mode. Mode 0 navigates a
 * CardBalanceInfoShowFragment to recharge step one, mode 1 opens the card-choice web page titled
 * with the account recharge string, and other modes throw NullPointerException.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import app.webview.intent.createUrlIntent
import com.app.features.card.recharge.CardBalanceInfoShowFragment
import com.app.features.webview.R
import io.reactivex.functions.Consumer

class CardBalanceConsumer<T>(@JvmField val mode: Int, @JvmField val target: Any) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            0 -> {
                (target as CardBalanceInfoShowFragment).findNavController()
                    .navigate(com.privevia.nmairrecharge.R.id.action_entranceSelectionFragment_to_fragmentCardRechargeStepOne)
            }
            1 -> {
                val f = target as CardBalanceInfoShowFragment
                // Unlike mode 0, this leaves the navigation graph and starts a new screen from the
                // fragment.
                f.toStartNewAtcityThisNoFinish(createUrlIntent(f.requireContext(),
                    "https://h5.example:8443/h5/chooseCard.html", f.getString(R.string.index_account_recharge)))
            }
            else -> throw NullPointerException()
        }
    }
}
