/*
 * Invoking passes the detail fragment's context and a fixed phone number to
 * SystemUtil.callPhoneView.
 */
package app.invoice.ui

import com.app.library.tools.components.utils.SystemUtil
import com.privevia.invoiceservice.invoicerecord.InvoiceDetailFragment

class CallPhoneAction(private val fragment: InvoiceDetailFragment) : () -> Unit {
    override fun invoke() {
        SystemUtil.callPhoneView(fragment.requireContext(), "0471-12328")
    }
}
