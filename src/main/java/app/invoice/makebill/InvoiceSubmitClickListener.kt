/*
 * Click listener whose kind decides the action. InvoiceSubmitViewBinder creates one for each of
 * its buttons: kind 0 for the close icon and kind 1 for the add-title text. Kind 1 moves the
 * binder's fragment from the invoice submit screen to the add-title screen.
 */
package app.invoice.makebill

import android.view.View
import androidx.navigation.fragment.findNavController
import com.privevia.nmairrecharge.R

class InvoiceSubmitClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * Kind 0 expects a com.kongzue.dialog.v3.CustomDialog and kind 1 an InvoiceSubmitViewBinder. Any other kind throws
     * NullPointerException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as com.kongzue.dialog.v3.CustomDialog).doDismiss()
            1 -> (target as InvoiceSubmitViewBinder).listener.fragment.findNavController()
                .navigate(R.id.action_invoiceSubmitFragment_to_addInvoiceTitleFragment)
            else -> throw NullPointerException()
        }
    }
}
