/*
 * Handles select and modify taps on a saved invoice title for the sheet built by
 * InvoiceSubmitViewBinder. Unlike InvoiceTitleSelectAction, selecting records only the title, its
 * type and its name in the view model, and sets no tax, address, phone or bank field. target must
 * be that binder and dialog a CustomDialog, and any kind other than 0 or 1 throws
 * NullPointerException.
 */
package app.invoice.makebill

import androidx.navigation.fragment.findNavController
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.privevia.invoiceservice.invoicetitle.AddInvoiceTitleFragment
import com.privevia.nmairrecharge.R

class InvoiceTitleSelectHandler(
    private val kind: Int,
    private val target: Any,
    private val dialog: Any
) : (InvoiceTitle) -> Unit {
    override fun invoke(bean: InvoiceTitle) {
        when (kind) {
            // Dismisses first, then calls selectTitle. The type is 1 when isPersion() holds and 2
            // otherwise.
            0 -> {
                (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                (target as InvoiceSubmitViewBinder).listener.fragment.viewModel.selectTitle(bean)
                // 判断类型
                if (bean.isPersion()) {
                    (target as InvoiceSubmitViewBinder).listener.fragment.viewModel.setType(1)
                } else {
                    (target as InvoiceSubmitViewBinder).listener.fragment.viewModel.setType(2)
                }
                if (bean.isPersion()) (target as InvoiceSubmitViewBinder).listener.fragment.viewModel.setCompanyName(bean.name ?: "") else (target as InvoiceSubmitViewBinder).listener.fragment.viewModel.setPersonName(
                    bean.name ?: ""
                )
            }
            // Navigates with the re-submit screen's action, not the one InvoiceTitleSelectAction
            // uses. The current destination must offer that action, or navigate throws.
            1 -> {
                (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                (target as InvoiceSubmitViewBinder).listener.fragment.findNavController()
                    .navigate(
                        R.id.action_invoiceReSubmitFragment_to_addInvoiceTitleFragment,
                        AddInvoiceTitleFragment.createArgs(bean, true)
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
