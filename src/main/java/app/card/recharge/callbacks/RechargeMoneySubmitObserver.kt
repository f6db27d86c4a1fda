/*
 * On each observed event, issues the secure load command using the stored recharge amount, with
 * the same arguments as the direct path in RechargeBalanceLambda.
 */
package app.card.recharge.callbacks

import androidx.lifecycle.Observer
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.tools.components.utils.Event

class RechargeMoneySubmitObserver(
    private val fragment: CardRechargeStepTwoStepTwoFragment
) : Observer<Any> {
    override fun onChanged(t: Any) {
        val event = t as Event<*>
        // If no amount is stored, the default "0" makes the command carry 0.
        val fee = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_money", "0")
        fragment.obuBleViewModel.issueCardCommandSecure(
            "313233343536",
            "000440101001",
            Integer.parseInt(fee),
            if (fragment.sequence < 80) 1.toByte() else 65.toByte()
        )
    }
}
