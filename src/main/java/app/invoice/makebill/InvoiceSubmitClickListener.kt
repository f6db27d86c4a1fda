package app.invoice.makebill

import android.view.View
import androidx.navigation.fragment.findNavController
import com.privevia.nmairrecharge.R

class InvoiceSubmitClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * Kind 0 expects a b.s.a.e.e and kind 1 an InvoiceSubmitViewBinder. Any other kind throws
     * NullPointerException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as b.s.a.e.e).d()
            1 -> (target as InvoiceSubmitViewBinder).listener.fragment.findNavController()
                .navigate(R.id.action_invoiceSubmitFragment_to_addInvoiceTitleFragment)
            else -> throw NullPointerException()
        }
    }
}
