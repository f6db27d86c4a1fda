/*
 * Fills the invoice confirmation dialog from the submit fragment's view model and, on submit,
 * sends the invoice request. The name, the email and the tip text are read from view model values
 * when the dialog binds. Whether emailData is empty decides both the email row's visibility and
 * which tip is shown. Tapping submit dismisses the dialog and builds the request from the selected
 * orders and the buyer fields. The request then runs through the shared response pipeline, and its
 * subscription is kept in the view model's disposables.
 */
package app.invoice.makebill

import app.text.span.setSpanText

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.kongzue.dialog.v3.CustomDialog
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.invoiceservice.makeinvoice.InvoiceSubmitFragment
import com.privevia.nmairrecharge.R
import unnamed.DataListConsumer
import unnamed.ErrorLogConsumer

internal class InvoiceConfirmDialogBinder(private val owner: InvoiceSubmitFragment.SubmitDialogHolder) :
    CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        val text: TextView = view.findViewById(R.id.tv_message)
        val submit: TextView = view.findViewById(R.id.btn_submit)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvEmail: TextView = view.findViewById(R.id.tv_email)
        val ivClose: ImageView = view.findViewById(com.app.features.webview.R.id.iv_close)
        val llEmail: LinearLayout = view.findViewById(R.id.ll_email)
        ivClose.setOnClickListener { dialog.doDismiss() }

        // Shows personName when companyType is true and companyName otherwise; a null value in the
        // chosen field shows as an empty string.
        val name =
            if (owner.fragment.viewModel.companyType.value == true) owner.fragment.viewModel.personName.value
                ?: "" else owner.fragment.viewModel.companyName.value ?: ""

        tvName.text = name
        tvEmail.text = owner.fragment.viewModel.email.value ?: ""

        // A null or empty emailData hides the email row and uses the access tip; any other value
        // shows the row with the confirm tip.
        if (owner.fragment.viewModel.emailData.value.isNullOrEmpty()) {
            llEmail.visibility = View.GONE
            text.setSpanText(TipsTextConfigurer.TIPS_ACCESS)

        } else {
            llEmail.visibility = View.VISIBLE
            text.setSpanText(TipsTextConfigurer.TIPS_CONFIRM)
        }

        submit.setOnClickListener {
            dialog.doDismiss()
            val viewModel = owner.fragment.viewModel
            val contextActivity = owner.fragment.requireContext()
            // Joins the trade ids of the selected orders with commas, so selected ids 12 and 15
            // give "12,15"; a null order list gives an empty string.
            val orderString = owner.fragment.invoiceViewModel.orders.value?.filter { it.isSelected }
                ?.joinToString(",") { it.tradeId.toString() } ?: ""

            // Applies the same name rule as the displayed name, but reads the values again when
            // submit is tapped.
            val submitName =
                if (viewModel.companyType.value == true) viewModel.personName.value
                    ?: "" else viewModel.companyName.value ?: ""
            var taxNumber = viewModel.taxNum.value
            var address = viewModel.address.value
            var phone = viewModel.tel.value
            var bankName = viewModel.bankName.value
            var bankAccount = viewModel.bankNo.value
            // The extra invoice details are not sent in this mode
            if (viewModel.personalType.value == true) {
                taxNumber = null
                address = null
                phone = null
                bankName = null
                bankAccount = null
            }

            // Single orders and merged orders use different endpoints and callbacks
            val singleInvoice = viewModel.personalTypeFlag.value == true
            // The endpoint is chosen from personalTypeFlag, not from personalType, which only
            // decides whether the extra fields are nulled.
            val repository = ApiRepository.getInstance()
            val email = viewModel.emailData.value ?: ""
            val apiService = ApiStrategy.getInstance().provideApiService(contextActivity)
            val request = if (singleInvoice) {
                apiService.submitOrder(submitName, taxNumber, address, phone, bankName, bankAccount, email, orderString)
            } else {
                apiService.submitMergeOrder(submitName, taxNumber, address, phone, bankName, bankAccount, email, orderString)
            }
            // Gives 0 for a single-order submission and 1 for a merged one, and the same value
            // goes to both the success and the error consumer.
            val callbackType = if (singleInvoice) 0 else 1
            // This cast throws if the fragment's context is not a FragmentActivity;
            // RetryOnAuthError is built from that activity.
            val activity = contextActivity as FragmentActivity
            // Keeping the subscription in the view model's disposables lets it be disposed
            // together with the view model's other requests.
            viewModel.disposables.add(
                CommonUtils.composeRequest(
                    request,
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                    "ApiStrategy.getInstance(…ext as FragmentActivity))",
                    repository,
                    contextActivity
                ).subscribe(
                    DataListConsumer(callbackType, viewModel),
                    ErrorLogConsumer(callbackType, viewModel),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }

    }
}
