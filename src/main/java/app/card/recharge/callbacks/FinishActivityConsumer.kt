/*
 * RxJava consumer that finishes the step-three fragment's host activity on each event;
 * requireActivity throws if the fragment is detached.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepThreeFragment
import io.reactivex.functions.Consumer

class FinishActivityConsumer(
    private val fragment: CardRechargeStepThreeFragment
) :
    Consumer<Unit> {

    override fun accept(t: Unit) {
        fragment.requireActivity().finish()
    }
}
