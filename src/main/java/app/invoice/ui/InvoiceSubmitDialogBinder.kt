/*
 * Binds the confirm-resubmit dialog. It shows the chosen invoice title and email with a colored
 * notice, and closes when the close icon is tapped. On submit it dismisses itself, builds a
 * change-title request from the fragment's view model fields, and runs the response through
 * mapping, auth-retry and logging steps. It then stores the subscription in the view model's
 * disposables, and results go to SuccessConsumer or ErrorConsumer.
 */
package app.invoice.ui

import app.text.span.setSpanText

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.kongzue.dialog.v3.CustomDialog
import app.invoice.order.ErrorConsumer
import app.invoice.order.SuccessConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.invoiceservice.invoicerecord.InvoiceReSubmitFragment
import com.privevia.nmairrecharge.R

class InvoiceSubmitDialogBinder(private val fragmentHolder: InvoiceReSubmitFragment.ConfirmSubmitClick) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val tvSubmit = view.findViewById<TextView>(R.id.btn_submit)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvEmail = view.findViewById<TextView>(R.id.tv_email)
        val tvLineTwo = view.findViewById<TextView>(R.id.tv_line_two)
        // The close icon id comes from another module's R class, so this layout must contain a
        // view with that id, or findViewById returns null and the next line throws.
        val ivClose = view.findViewById<ImageView>(com.app.features.webview.R.id.iv_close)
        ivClose.setOnClickListener(CloseDialogListener(dialog))
        // Configure dialog content
        val fragment = fragmentHolder.fragment
        // A companyType value of true picks personName, while false or null picks companyName; a
        // missing name shows as an empty string.
        val invoiceTitle = if (fragment.viewModel.companyType.value == true) {
            fragment.viewModel.personName.value ?: ""
        } else {
            fragment.viewModel.companyName.value ?: ""
        }

        tvName.text = invoiceTitle
        tvEmail.text = fragment.getInvoiceOrder()?.email ?: ""

        // Fills the message with the five colored segments built by InvoiceTitleConfigurer.
        tvMessage.setSpanText(InvoiceTitleConfigurer)
        tvSubmit.setOnClickListener {
                // The dialog closes before the request is built, so the outcome is only reported
                // through the view model's consumers.
                dialog.doDismiss()
                val viewModel = fragment.viewModel
                val requireContext = fragment.requireContext()
                val config = ApiRepository.getInstance()
                val model = ApiStrategy.getInstance().provideApiService(requireContext)
                // Example: with companyType false, the call gets the traid argument, companyName,
                // a null tax number, and empty strings for address, tel, bank name and bank
                // number. With true, every field comes from the view model, and each null value
                // becomes "". A missing EXTRA_TRAID argument sends "".
                val disposable = model.applyChangeTitle(
                    fragment.arguments?.getString(InvoiceReSubmitFragment.EXTRA_TRAID) ?: "",
                    if (viewModel.companyType.value == true) viewModel.personName.value ?: "" else viewModel.companyName.value ?: "",
                    if (viewModel.companyType.value == true) viewModel.taxNum.value ?: "" else null,
                    if (viewModel.companyType.value == true) viewModel.address.value ?: "" else "",
                    if (viewModel.companyType.value == true) viewModel.tel.value ?: "" else "",
                    if (viewModel.companyType.value == true) viewModel.bankName.value ?: "" else "",
                    if (viewModel.companyType.value == true) viewModel.bankNoData.value ?: "" else ""
                )

                // The cast requires the fragment's context to be a FragmentActivity; otherwise it
                // throws before anything is subscribed. The completion and on-subscribe callbacks
                // are empty, so only success and error are handled.
                viewModel.disposables.add(CommonUtils.applyContextSecond(
                    disposable,
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(requireContext as FragmentActivity),
                        GlobalErrorLogger
                    ),
                    "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                    config,
                    requireContext
                ).subscribe(
                    SuccessConsumer(viewModel),
                    ErrorConsumer(viewModel),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))
            }
    }
}
