/*
 * Opens the after-sale order detail screen for a clicked row of AfterSaleApplyFailFragment.
 */
package app.aftersale.recordapply

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordDetailFragment
import com.app.library.remote.data.model.bean.AfterSaleOrderVo
import com.privevia.nmairrecharge.R

class NavigateToDetailAction(private val fragment: AfterSaleApplyFailFragment) : Function1<Int, Unit> {
        override fun invoke(it: Int) {
            // The Int is read as a position in the view model's current list, and a null list
            // counts as empty; for example, index 2 gives a null order.
            val list = (fragment.viewModel.orderListData.value)
            // An index outside the list navigates without an order
            val order: AfterSaleOrderVo? = kotlin.runCatching {
                (list ?: emptyList())[it]
            }.getOrNull()
            // Navigation always proceeds, passing arguments built from order whether or not it is
            // null.
            fragment.findNavController().navigate(
                R.id.action_afterSaleOrderRecordFragment_to_afterSaleOrderRecordDetailFragment,
                AfterSaleOrderRecordDetailFragment.createArguments(order)
            )
        }
    }
