/*
 * Moves the abnormal-repair flow from the second-step fragment to the third step once a card
 * recharge success response arrives.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse
import com.privevia.nmairrecharge.R

class AbnormalRepairSuccessCallback(private val fragment: CardAbnormalRepairStepTwoFragment) :
    (CardRechargeSuccessResponse) -> Unit {
    override fun invoke(p1: CardRechargeSuccessResponse) {
        // The response content is never read; its arrival alone triggers this navigation.
        fragment.findNavController()
            .navigate(R.id.action_cardAbnormalRepairStepOne_to_cardAbnormalRepairStepThree)
    }
}
