/*
 * Negates a Boolean; InvoiceOrderViewModel derives personalType from companyType with it.
 */
package app.invoice.order

import androidx.arch.core.util.Function

class NegateBooleanFunction : Function<Boolean, Boolean> {
    override fun apply(input: Boolean): Boolean {
        return !input
    }
}
