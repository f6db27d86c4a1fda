/*
 * Navigates from the invoice list to the resubmit screen for the given order. It first sets the
 * list view model's hasMore to true.
 */
package app.invoice.ui

import androidx.navigation.fragment.findNavController
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.privevia.invoiceservice.invoicerecord.InvoiceReSubmitFragment
import com.privevia.nmairrecharge.R

class NavigateToSubmitFromListAction(private val holder: InvoiceListNavHost, private val invoiceOrder: InvoiceOrder) : () -> Unit {
    override fun invoke() {
        // The flag is set before navigating. The order's own applyId and true then go to
        // InvoiceReSubmitFragment.create.
        holder.fragment.viewModel.hasMore = true
        val navController = holder.fragment.findNavController()
        navController.navigate(
            R.id.action_myInvoiceListFragment_to_invoiceSubmitFragment,
            InvoiceReSubmitFragment.create(invoiceOrder, invoiceOrder.applyId, true)
        )
    }
}
