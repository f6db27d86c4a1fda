/*
 * Handles a failed account balance query on the recharge step fragment. Only a failure of type 5
 * is acted on: it marks the account as not registered, puts a failure text in the balance field,
 * and opens a hint dialog whose message is the model's message appended to a fixed prefix.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R
import app.util.CommonUtils
import unnamed.CardRechargeCallback

class AccountBalanceQueryFailCallback(val fragment: CardRechargeStepTwoStepOneFragment) :
    (BaseModel) -> Unit {
    override fun invoke(p1: BaseModel) {
        // Failures of any other type are ignored silently.
        if (p1.type == 5) {
            fragment.isRegistered = false

            fragment.requireView()
                .findViewById<AppCompatTextView>(R.id.tv_account_balance_money).text =
                fragment.getString(com.app.features.webview.R.string.tv_account_balance_request_fail)
            // Both dialog callbacks receive this handler, with 0 and 1 as their first arguments.
            fragment.showHintDialog(
                CommonUtils.appendModelMsg(p1, CommonUtils.newBuilderWith("查询账户余额失败:")),
                "确定",
                CardRechargeCallback(0, this),
                CardRechargeCallback(
                    1,
                    this
                )
            )
        }

    }
}
