/*
 * On a successful card recharge response, resets the fragment's sequence and moves on to the
 * recharge step three screen.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse
import com.privevia.nmairrecharge.R

class RechargeSuccessHandler(private val fragment: CardRechargeStepTwoStepTwoFragment) :
    (CardRechargeSuccessResponse) -> Unit {
    override fun invoke(p1: CardRechargeSuccessResponse) {

        // The sequence is reset to 0 before leaving this step.
        fragment.sequence = 0

        fragment.findNavController()
            .navigate(R.id.action_fragmentCardRechargeStepTwoStepTwo_to_fragmentCardRechargeStepThree)
    }
}
