/*
 * Wraps FragmentMakeInvoiceMobilePayBinding.bind as a function from View to binding, for the
 * fragment's binding delegate.
 */
package com.privevia.invoiceservice.makeinvoice

import android.view.View
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceMobilePayBinding

object ViewBindingBinder : (View) -> FragmentMakeInvoiceMobilePayBinding {
    override fun invoke(view: View): FragmentMakeInvoiceMobilePayBinding =
        FragmentMakeInvoiceMobilePayBinding.bind(view)
}
