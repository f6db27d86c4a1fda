/*
 * Configures a SpanConfig with a colour and a click action. The action sets the fragment_go_list
 * flag in MmkvPreference's exit-clear store, then navigates the owning fragment along
 * R.id.action_makeInvoiceSuccess_to_invoiceServiceFragment.
 */
package app.invoice.makebill

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import app.text.span.SpanConfig
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceSuccessFragment
import com.privevia.nmairrecharge.R

class ToolbarConfigurer(owner: MakeInvoiceSuccessFragment) : (SpanConfig) -> Unit {
    private val owner = owner

    override fun invoke(cfg: SpanConfig) {
        cfg.addColor("#3c93ff")
        // The flag is written before navigate is called, so it is already stored when navigation
        // begins.
        cfg.addClickable(false) {
            MmkvPreference.getExitClearStore().store.putBoolean(
                "fragment_go_list",
                true
            )
            // findNavController throws IllegalStateException if the fragment has no NavController,
            // for example after it is detached.
            owner.findNavController().navigate(
                R.id.action_makeInvoiceSuccess_to_invoiceServiceFragment
            )
        }
    }
}
