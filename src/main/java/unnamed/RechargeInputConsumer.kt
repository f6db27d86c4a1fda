package unnamed

import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment

// All indices hand the received text to the fragment.
class RechargeInputConsumer(val index: Int, val fragment: Any) : (String) -> Unit {

    override fun invoke(str: String) {
        val i = index
        // All three indices are equivalent; each passes the text unchanged to handleInput.
        if (i == 0 || i == 1 || i == 2) {
            (fragment as CardRechargeStepTwoStepOneFragment).handlePayResult(str)
            return
        }
        throw NullPointerException()
    }
}
