/*
 * Handles a tap on a saved invoice title in the sheet built by InvoiceTitleListBinder, and closes
 * that sheet first in every branch. Kind 0 copies the title into the fragment's view model as the
 * invoice header. Kind 1 opens the title in the add-title screen. target and dialog are typed as
 * Any and cast in each branch, so they must be that binder and a CustomDialog. Any other kind
 * throws NullPointerException.
 */
package app.invoice.makebill

import androidx.navigation.fragment.findNavController
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.privevia.invoiceservice.invoicetitle.AddInvoiceTitleFragment
import com.privevia.nmairrecharge.R

class InvoiceTitleSelectAction(
    private val kind: Int,
    private val target: Any,
    private val dialog: Any
) : (InvoiceTitle) -> Unit {
    override fun invoke(bean: InvoiceTitle) {
        when (kind) {
            0 -> {
                (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.selectTitle(bean)
                // A title for which isPersion() holds sets type 1, and any other title sets type
                // 2.
                if (bean.isPersion()) {
                    (target as InvoiceTitleListBinder).listener.fragment.viewModel.setType(1)
                } else {
                    (target as InvoiceTitleListBinder).listener.fragment.viewModel.setType(2)
                }
                // Every nullable field below reaches the view model as an empty string when null;
                // for example, a null taxNumber leads to setTaxNum("").
                if (bean.isPersion()) (target as InvoiceTitleListBinder).listener.fragment.viewModel.setCompanyName(bean.name ?: "") else (target as InvoiceTitleListBinder).listener.fragment.viewModel.setPersonName(bean.name ?: "")
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.setTaxNum(bean.taxNumber ?: "")
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.setAddress(bean.address ?: "")
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.setTel(bean.tel ?: "")
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.setBankNo(bean.bankAccount ?: "")
                (target as InvoiceTitleListBinder).listener.fragment.viewModel.setBankName(bean.bank ?: "")
            }
            // createArgs(bean, true) hands the tapped title and the flag true to the add-title
            // screen as its arguments.
            1 -> {
                (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                (target as InvoiceTitleListBinder).listener.fragment.findNavController()
                    .navigate(
                        R.id.action_invoiceSubmitFragment_to_addInvoiceTitleFragment,
                        AddInvoiceTitleFragment.createArgs(bean, true)
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
