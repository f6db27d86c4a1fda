/*
 * Handles an order click by position: looks up that item in the applying fragment's orderListData
 * and navigates from the order record destination to the detail destination, with arguments built
 * by AfterSaleOrderRecordDetailFragment.createArguments.
 */
package app.aftersale.recordapply

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class OpenDetailLambda(private val fragment: AfterSaleApplyingFragment) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        // An index outside the current list yields no item instead of failing
        val item = kotlin.runCatching {
            (fragment.viewModel.orderListData.value ?: emptyList())[p1]
        }
            .getOrNull()
        // Navigation happens even when the lookup fails; with three items and position 5 the item
        // is null, and createArguments(null) is still called.
        fragment.findNavController().navigate(
            R.id.action_afterSaleOrderRecordFragment_to_afterSaleOrderRecordDetailFragment,
            AfterSaleOrderRecordDetailFragment.createArguments(item)
        )
    }
}
