/*
 * Colors a text span and makes it clickable; a tap stores the "fragment_go_list" flag in the
 * exit-clear store, then navigates from the invoice failure screen to the invoice service screen.
 */
package app.invoice.makebill

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import app.text.span.SpanConfig
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceFailFragment
import com.privevia.nmairrecharge.R

class FailureDialogConfigurer(private val fragment: MakeInvoiceFailFragment) : (SpanConfig) -> Unit {
    override fun invoke(config: SpanConfig) {
        config.addColor("#3c93ff")
        config.addClickable(false) {
            MmkvPreference.getExitClearStore().store.putBoolean("fragment_go_list", true)
            fragment.findNavController()
                .navigate(R.id.action_makeInvoiceFailFragment_to_invoiceServiceFragment)
        }
    }

}
