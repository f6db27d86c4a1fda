/*
 * Runs one of three customer phone-change requests whenever an RxJava stream emits, chosen by
 * kind, with the emitted value ignored. Kinds 0 and 1 fetch the card list and the ID-type list
 * through the view model's repository and hand results to the matching success and error
 * observers. Kind 2 reads four form fields and maps the shown certificate type to a code through
 * activity.fieldIndexes. It then either shows an incomplete-info toast or sends an infoProof call.
 * Every subscription is registered with viewModel.addDisposable, and any other kind throws
 * NullPointerException.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.customerservice.viewmodel.CardListErrorObserver
import app.customerservice.viewmodel.CardListSuccessObserver
import app.customerservice.viewmodel.IdTypeListErrorObserver
import app.customerservice.viewmodel.IdTypeListSuccessObserver
import app.customerservice.viewmodel.InfoProofErrorObserver
import app.customerservice.viewmodel.InfoProofSuccessObserver
import app.remote.request.PipelineTransformer
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/** 手机号变更页的点击处理 */
class CustomerPhoneChangeConsumer<T>(
    private val kind: Int,
    /** CustomerPhoneChangeActivity */
    private val activity: CustomerPhoneChangeActivity,
) : io.reactivex.functions.Consumer<T> {
    
    override fun accept(t: T) {
        when(kind) {
            0 -> {
                val viewModel = activity.viewModel
                // The onComplete and onSubscribe arguments are no-ops, so only the success and
                // error observers react.
                viewModel.addDisposable(
                    viewModel.remoteRepository.getCardList(viewModel.appContext)
                        .subscribe(CardListSuccessObserver<Any>(viewModel), CardListErrorObserver<Any>(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
            1 -> {
                val viewModel = activity.viewModel
                viewModel.addDisposable(
                    viewModel.remoteRepository.getIdTypeList(viewModel.appContext)
                        .subscribe(IdTypeListSuccessObserver<Any>(viewModel), IdTypeListErrorObserver<Any>(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
            2 -> {
                // Because text may be null, each field value is a nullable String, and nothing is
                // trimmed yet.
                val cardNo = activity.findViewById<AppCompatEditText>(R.id.ed_card_no_hint).text?.toString()
                val customerName = activity.findViewById<AppCompatEditText>(R.id.ed_customer_name_hint).text?.toString()
                val certificateType = activity.findViewById<AppCompatTextView>(R.id.ed_certificate_type_hint).text?.toString()
                // The displayed certificate-type label is the lookup key. If fieldIndexes is null
                // or has no entry for that label, the code is null and the check below blocks the
                // request with the toast.
                val certificateTypeCode = activity.fieldIndexes?.get(certificateType)

                val certificateNo = activity.findViewById<AppCompatEditText>(R.id.ed_certificate_no_hint).text?.toString()
                // Null or blank values block the request. Other values are sent after
                // trimming.
                if (cardNo.isNullOrBlank() || customerName.isNullOrBlank() || certificateType == null || certificateTypeCode == null || certificateNo.isNullOrBlank()) {
                    ToastUtils.showShort(com.app.features.webview.R.string.tv_incomplete_info)
                } else {
                    val viewModel = activity.viewModel
                    val remoteRepository = viewModel.remoteRepository
                    val context = viewModel.appContext
                    // This call goes straight to the API service, not through a remoteRepository
                    // method. Card number, certificate number and name are trimmed, so " 123 " is
                    // sent as "123", while the type code is passed as stored. RetryOnAuthError
                    // needs appContext to be a FragmentActivity, otherwise the cast throws
                    // ClassCastException.
                    val observable = ApiStrategy.getInstance().provideApiService(context)
                        .infoProof(cardNo.trim(), certificateTypeCode, certificateNo.trim(), customerName.trim())
                        .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
                    // The composed observable passes through applySchedulersWithLoading with the
                    // same context before the info-proof observers subscribe.
                    viewModel.addDisposable(
                        remoteRepository.applySchedulersWithLoading(context, observable)
                            .subscribe(InfoProofSuccessObserver<Any>(viewModel), InfoProofErrorObserver<Any>(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
