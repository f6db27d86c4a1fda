package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepThreeFragment
import k4.a.x.d

class FinishActivityConsumer(
    private val fragment: CardRechargeStepThreeFragment
) :
    d<Unit> {

    /**
     * requireActivity throws if the fragment is detached when this fires.
     */
    override fun accept(t: Unit) {
        fragment.requireActivity().finish()
    }
}
