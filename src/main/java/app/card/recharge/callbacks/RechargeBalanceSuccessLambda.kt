/*
 * Handles a successful balance query by formatting the card balance with CommonUtils.formatCents
 * and writing it, followed by the yuan character, into the account balance text view.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import app.util.CommonUtils
import com.app.features.card.recharge.CardRechargeStepThreeFragment
import com.app.library.remote.data.model.bean.CardAccountInfo
import com.privevia.nmairrecharge.R

class RechargeBalanceSuccessLambda(
    val fragment: CardRechargeStepThreeFragment
) : (CardAccountInfo) -> Unit {
    override fun invoke(balance: CardAccountInfo) {
        // This also uses requireView, so it needs the fragment's view to exist when the callback
        // fires.
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_account_balance)
            .also { textView ->
                textView.text = StringBuilder()
                    .append(CommonUtils.formatCents(balance.cardBalance))
                    .append('元')
                    .toString()
            }
    }
}
