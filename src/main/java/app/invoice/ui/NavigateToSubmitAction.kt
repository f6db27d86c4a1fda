/*
 * Invoking navigates the holder's fragment along the detail-to-submit action. It passes the
 * fragment's invoice order, the applyId from getInvoiceOrder() (or null) and a true flag, all
 * packed by InvoiceReSubmitFragment.buildArguments.
 */
package app.invoice.ui

import androidx.navigation.fragment.findNavController
import com.privevia.invoiceservice.invoicerecord.InvoiceReSubmitFragment
import com.privevia.nmairrecharge.R

class NavigateToSubmitAction(private val holder: InvoiceDetailNavHost) : () -> Unit {
    override fun invoke() {
        holder.fragment.findNavController()
            .navigate(
                R.id.action_invoiceDetailFragment_to_invoiceSubmitFragment,
                InvoiceReSubmitFragment.buildArguments(
                    holder.fragment.invoiceOrder,
                    holder.fragment.getInvoiceOrder()?.applyId,
                    true
                )
            )
    }
}
