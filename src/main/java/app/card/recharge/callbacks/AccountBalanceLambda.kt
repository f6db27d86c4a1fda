/*
 * Callback that takes fetched CardAccountInfo, marks the fragment as registered, stores the
 * balance and shows it converted from fen to a yuan string.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.library.tools.components.utils.StringUtil
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.bean.CardAccountInfo
import com.privevia.nmairrecharge.R

class AccountBalanceLambda(
    val fragment: CardRechargeStepTwoStepOneFragment
) : Function1<CardAccountInfo, Unit> {

    override fun invoke(p1: CardAccountInfo) {
        fragment.isRegistered = true
        fragment.accountBalance = p1.cardBalance

        (fragment.requireView().findViewById<android.view.View>(R.id.tv_account_balance_money) as AppCompatTextView)
            .text =
            String.format("￥ %s", StringUtil.fenIntToYuanStr(p1.cardBalance))

        // Only a pending load triggers the recheck. The flag is cleared first, so a later balance
        // update does not call checkRechargeMoney(0) again.
        if (fragment.isLoading) {
            fragment.isLoading = false
            fragment.checkRechargeMoney(0)
        }
    }
}
