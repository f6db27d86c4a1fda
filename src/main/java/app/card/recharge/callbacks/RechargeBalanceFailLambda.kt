/*
 * Handles a failed balance query by showing a short toast and replacing the account balance text
 * with a failure string.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.card.recharge.CardRechargeStepThreeFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class RechargeBalanceFailLambda(
    val fragment: CardRechargeStepThreeFragment
) : (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        ToastUtils.showShort("\u67e5\u8be2\u8d26\u6237\u4f59\u989d\u5931\u8d25")
        // requireView throws if the fragment has no view, so this callback must run while the
        // fragment's view exists.
        fragment.requireView().findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_account_balance).also { balance ->
            balance.text = fragment.getString(R.string.tv_card_query_account_balance_fail)
        }
    }
}
