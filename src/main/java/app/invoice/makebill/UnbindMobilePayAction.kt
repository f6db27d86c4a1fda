/*
 * Sends a request to unbind a mobile payment binding and routes the result to the owning
 * fragment's view model. invoke builds the unbindMobilePay call from the MobilePayInfo and wraps
 * it with CommonUtils.composeRequest and a PipelineTransformer. It subscribes with
 * PaySuccessConsumer and PayErrorConsumer, both bound to the same view model, and adds the
 * subscription to that view model's disposables. Each call of invoke starts a new request.
 */
package app.invoice.makebill

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.RetryOnAuthError
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.ErrorMapper
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceMobilePayFragment
import app.invoice.order.PayErrorConsumer
import app.invoice.order.PaySuccessConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.MobilePayInfo
import io.reactivex.internal.functions.Functions

class UnbindMobilePayAction(owner: MakeInvoiceMobilePayFragment, info: MobilePayInfo) : () -> Unit {
    private val owner = owner
    private val info = info

    override fun invoke() {
        val vm = owner.viewModel
        val context = owner.requireContext()
        // A null payType is sent as 0. bindingId is passed on unchanged.
        val payType = info.payType ?: 0
        val bindingId = info.bindingId
        val disposables = vm.disposables
        val requestHelper = ApiRepository.instance
        val request = ApiStrategy.getInstance().provideApiService(context).unbindMobilePay(bindingId, payType)
        // This cast throws ClassCastException unless the fragment is hosted by a FragmentActivity.
        // requireContext has already thrown IllegalStateException if the fragment is detached.
        val activity = context as FragmentActivity
        // Adding the subscription to vm.disposables lets the view model dispose of the in-flight
        // request. The completion and subscription callbacks are empty.
        disposables.add(
            CommonUtils.composeRequest(
                request,
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(activity),
                    GlobalErrorLogger
                ),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                requestHelper,
                context
            )
                .subscribe(PaySuccessConsumer(vm), PayErrorConsumer(vm), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }
}
