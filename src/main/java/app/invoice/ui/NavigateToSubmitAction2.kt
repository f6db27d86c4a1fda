/*
 * Navigates from the merge invoice detail screen to the resubmit screen. It passes the fragment's
 * invoice order, that order's apply id (null when there is no order) and true to
 * InvoiceReSubmitFragment.create.
 */
package app.invoice.ui

import androidx.navigation.fragment.findNavController
import com.privevia.invoiceservice.invoicerecord.InvoiceReSubmitFragment
import com.privevia.nmairrecharge.R

class NavigateToSubmitAction2(private val holder: MergeInvoiceDetailNavHost) : () -> Unit {
    override fun invoke() {
        val navController = holder.fragment.findNavController()
        navController.navigate(
            R.id.action_invoiceDetailFragment_to_invoiceSubmitFragment,
            InvoiceReSubmitFragment.create(holder.fragment.invoiceOrder, holder.fragment.getInvoiceOrder()?.applyId, true)
        )
    }
}
