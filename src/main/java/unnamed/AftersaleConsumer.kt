/*
 * Handles RxJava events for an SmsCodeVerifyDialog, with the behaviour fixed by classId at
 * construction: 0 requests an after-sale SMS code for the selected order's phone, and 1 submits
 * the after-sale application once the view model's checks pass. Both branches build a request from
 * the API service and pass it through a four-stage PipelineTransformer. They then apply the
 * repository's schedulers and subscribe with consumers built on the dialog's view model. Each
 * subscription is added to the view model's disposables, and branch 0 also keeps its countdown
 * coroutine in countdownJob. Any other classId throws NullPointerException.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.smscode.verify.SmsCodeVerifyDialog
import app.account.bind.viewmodel.CoroutineErrorConsumer
import app.account.bind.viewmodel.CoroutineResultConsumer
import app.account.bind.viewmodel.CountdownCoroutine
import app.account.bind.viewmodel.CoroutineErrorConsumer2 as SendMsgErrorConsumer
import app.account.bind.viewmodel.TokenConsumer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handlers of the after-sale dialog: 0 sends the verification code, 1 submits the application.
 */
class AftersaleConsumer<T>(
    @JvmField val classId: Int,
    @JvmField val target: Any
) : io.reactivex.functions.Consumer<T> {

    override fun accept(o: T) {
        // The emitted value o is ignored, so only classId and target decide what happens; target
        // must be an SmsCodeVerifyDialog in both branches or the cast throws.
        when (classId) {
            0 -> {
                val dialog = target as SmsCodeVerifyDialog
                dialog.showLoading()
                val viewModel = dialog.viewModel
                val context = dialog.requireContext()
                val phone = dialog.getSelectedOrder()?.phone
                // The checks run in this order and the first true one wins: a view model where
                // isTypeFour is false but isTypeThree is true sends "2", and if none is true, null
                // is passed to the request as the type.
                val type = if (viewModel.isTypeFour()) {
                    "1"
                } else if (viewModel.isTypeThree()) {
                    "2"
                } else if (viewModel.isTypeFive()) {
                    "4"
                } else {
                    null
                }
                // The countdown starts as soon as the send is attempted, before the request is
                // built or answered, and its Job is kept on the view model.
                viewModel.countdownJob = viewModel.viewModelScope.launch {
                    CountdownCoroutine(viewModel).countdown()
                }
                val disposables = viewModel.disposables
                val repository = ApiRepository.getInstance()
                val source = ApiStrategy.getInstance().provideApiService(context).sendAftersaleMsg(phone, type)
                // The dialog's context must be a FragmentActivity because RetryOnAuthError is
                // built from it; otherwise ClassCastException is thrown here, after loading is
                // shown and the countdown has started.
                val activity = context as FragmentActivity
                val composed = source.compose(
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                )
                // With this four-argument subscribe, the last two arguments are no-op completion
                // and subscription handlers, so only success and error reach view-model consumers.
                disposables.add(
                    repository.applySchedulers(context, composed)
                        .subscribe(TokenConsumer(viewModel), SendMsgErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
            1 -> {
                val dialog = target as SmsCodeVerifyDialog
                // Nothing is sent and loading is not shown unless validateCode passes and, inside,
                // validateApply passes as well.
                if (dialog.viewModel.validateCode()) {
                    val viewModel = dialog.viewModel
                    val context = dialog.requireContext()
                    val orderNo = dialog.getSelectedOrder()?.orderNo
                    val phone = dialog.getSelectedOrder()?.phone
                    if (viewModel.validateApply() && viewModel.validateCode()) {
                        dialog.showLoading()
                        val value = viewModel.replyReasonData.value
                        val value2 = viewModel.codeInputData.value
                        val value3 = viewModel.replyTypeData.value
                        val disposables = viewModel.disposables
                        val repository = ApiRepository.getInstance()
                        val smsCode = viewModel.smsCode
                        // The first argument is the fixed "102" and the next two are null. Order
                        // number and phone come from the selected order and are null when none is
                        // selected, while reason, code input and reply type are the current
                        // LiveData values.
                        val source = ApiStrategy.getInstance().provideApiService(context)
                            .applyAfterSale("102", null, null, orderNo, value, phone, value2, value3, smsCode)
                        val activity = context as FragmentActivity
                        val composed = source.compose(
                            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                        )
                        disposables.add(
                            repository.applySchedulers(context, composed)
                                .subscribe(
                                    CoroutineResultConsumer(viewModel),
                                    CoroutineErrorConsumer(viewModel),
                                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                    io.reactivex.internal.functions.Functions.emptyConsumer()
                                )
                        )
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
