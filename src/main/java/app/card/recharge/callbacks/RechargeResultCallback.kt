/*
 * Reacts to an account recharge result. Status 1 adds the amount to the fragment's accountBalance
 * and displays the new total; any other status shows a payment-failed hint dialog whose actions do
 * nothing.
 */
package app.card.recharge.callbacks

import android.widget.TextView
import com.app.library.tools.components.utils.StringUtil
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.bean.AccountRechargeResultBack
import com.privevia.nmairrecharge.R

class RechargeResultCallback(
    private val fragment: CardRechargeStepTwoStepOneFragment
) : Function1<AccountRechargeResultBack, Unit> {

    override operator fun invoke(result: AccountRechargeResultBack) {

        if (result.status == 1) {
            // The balance accumulates. For example, 1000 plus an amount of 500 gives 1500, which
            // is then formatted with fenIntToYuanStr.
            fragment.accountBalance += result.amount

            fragment.requireView().findViewById<TextView>(R.id.tv_account_balance_money).text =
                StringUtil.fenIntToYuanStr(fragment.accountBalance)
        } else {
            fragment.showHintDialog(
                "支付失败", "确定",
                { },
                { }
            )
        }
    }
}
