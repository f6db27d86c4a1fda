/*
 * Once the outer lambda's fragment holds card info, this callback writes the order number,
 * recharge way, amount and card number into the exit-clear store as strings, then follows the
 * navigation action to cardAbnormalRepairStepTwo. If cardInfo is null, nothing is written and no
 * navigation happens.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.QueryUserBalance
import com.privevia.nmairrecharge.R

class RechargeOrderSaveLambda(
    private val outer: RechargeBalanceLambda,
    private val balance: QueryUserBalance
) : Function0<Unit> {
    override fun invoke() {
        // This check also covers the !! on cardNo further down.
        if (this.outer.fragment.cardInfo != null) {
            MmkvPreference.getExitClearStore().store.putString(
                "write_card_recharge_order",
                this.balance.listNo
            )
            MmkvPreference.getExitClearStore().store.putString(
                "write_card_recharge_way",
                this.balance.rechargeWay
            )
            MmkvPreference.getExitClearStore().store.putString(
                "write_card_recharge_money",
                this.balance.money.toString()
            )
            MmkvPreference.getExitClearStore().store.putString(
                "write_card_recharge_card_no",
                this.outer.fragment.cardInfo!!.cardNo
            )
            this.outer.fragment.findNavController().navigate(
                R.id.action_fragmentCardRechargeStepTwoStepTwo_to_cardAbnormalRepairStepTwo
            )
        }
    }
}
