/*
 * Shows the available rebate amount on the recharge screen and stores it as the fragment's refund
 * money, treating a null rebate as 0.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.library.tools.components.utils.StringUtil
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.bean.AvailableTransferAmountDTO
import com.privevia.nmairrecharge.R

class RefundBalanceShowHandler(private val fragment: CardRechargeStepTwoStepOneFragment) :
    (AvailableTransferAmountDTO) -> Unit {
    override fun invoke(p1: AvailableTransferAmountDTO) {
        fragment.refundMoney = p1.rebateMoney ?: 0
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_refund_balance_money).text =
            java.lang.String.format(
                "￥ %s",
                StringUtil.fenIntToYuanStr(p1.rebateMoney ?: 0)
            )
        //首次加载完成时触发一次选择
        if (fragment.isLoading) {

            // isLoading is cleared first, so later responses skip checkRechargeMoney(0) unless
            // isLoading is set again.
            fragment.isLoading = false
            fragment.checkRechargeMoney(0)
        }
    }
}
