/*
 * Stores the Int it receives as the view model's lastStatus and only then runs the navigation
 * action from the record screen to the apply-operation screen.
 */
package app.aftersale.recordapply

import androidx.navigation.fragment.findNavController
import com.privevia.nmairrecharge.R

internal class ControllerClickListener(private val fragment: AfterSaleApplyFragment) : (Int) -> Unit {
    override fun invoke(value: Int) = with(fragment) {
        viewModel.lastStatus = value
        findNavController().navigate(
            R.id.action_afterSaleOrderRecordFragment_to_afterSaleOrderApplyOperationFragment
        )
    }
}
