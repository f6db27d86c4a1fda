/*
 * Opens the phone dialer view for a fixed service number, using the fragment's context when
 * invoked.
 */
package app.invoice.ui

import com.app.library.tools.components.utils.SystemUtil
import com.privevia.invoiceservice.invoicerecord.MergeInvoiceDetailFragment

class CallServicePhoneAction(private val fragment: MergeInvoiceDetailFragment) : () -> Unit {
    override fun invoke() {
        SystemUtil.callPhoneView(fragment.requireContext(), "0471-12328")
    }
}
