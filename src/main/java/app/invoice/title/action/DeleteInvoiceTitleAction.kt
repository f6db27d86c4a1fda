/*
 * Deletes one invoice title on the server when invoked as a no-argument function, taking the OCR
 * client from the owning fragment's view model. The delete request goes through composeRequest
 * with a pipeline of response mapping, error mapping, retry on auth error and global logging. The
 * subscription is kept in the client's disposables, and the client's empty-result and error
 * consumers report the outcome.
 */
package app.invoice.title.action

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ErrorResultConsumer
import app.invoice.title.EmptyResultConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.privevia.invoiceservice.invoicetitle.InvoiceTitleManagerFragment

class DeleteInvoiceTitleAction(
    private val owner: InvoiceTitleManagerFragment,
    private val title: InvoiceTitle
) :
    () -> Unit {
    override fun invoke() {
        val client = owner.viewModel.ocrClient
        // requireContext throws if the fragment is not attached. The context must also be a
        // FragmentActivity, because it is cast for RetryOnAuthError below.
        val context = owner.requireContext()
        val repository = ApiRepository.getInstance()
        // Deletes the title on the server; the client's consumers report the outcome
        client.disposables.add(
            CommonUtils.composeRequest(
                ApiStrategy.getInstance().provideApiService(context)
                    .deleteInvoiceTitle(title.titleId),
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                ),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                repository,
                context
            ).subscribe(
                EmptyResultConsumer(client),
                ErrorResultConsumer(client)
            )
        )
    }
}
