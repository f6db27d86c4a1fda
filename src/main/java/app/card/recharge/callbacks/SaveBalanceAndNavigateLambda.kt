/*
 * Handles the pending-order dialog action built by PendingOrderCheckLambda. It stores the order's
 * amount, number and recharge way plus the card number, then opens the abnormal order repair page.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.QueryUserBalance
import com.privevia.nmairrecharge.R

class SaveBalanceAndNavigateLambda(
    private val parent: PendingOrderCheckLambda,
    private val balance: QueryUserBalance
) :
    Function0<Unit> {
    override fun invoke() {

        // RechargeBalanceLambda, RechargeMoneySubmitObserver and ExecuteCommandResultLambda read
        // the amount, order and way keys back. The amount is stored as text.
        MmkvPreference.getExitClearStore().store.encode(
            "write_card_recharge_money", balance.getMoney()
                .toString()
        )
        MmkvPreference.getExitClearStore().store.encode(
            "write_card_recharge_order",
            balance.getListNo()
        )
        MmkvPreference.getExitClearStore().store.encode(
            "write_card_recharge_way",
            balance.getRechargeWay()
        )
        MmkvPreference.getExitClearStore().store.encode(
            "write_card_recharge_card_no",
            parent.fragment.cardNo
        )
        // 跳转至异常单处理页面
        parent.fragment.findNavController()
            .navigate(R.id.action_fragmentCardRechargeStepOne_to_cardAbnormalRepairStepTwo)
    }
}
