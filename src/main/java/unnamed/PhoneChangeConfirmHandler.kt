/*
 * Handles the clicks of the phone-change confirmation screen by procId: 0 requests an SMS code for
 * the number typed into the phone field, 1 submits the phone change with the code and the identity
 * data held by the activity, and 2 finishes the activity. Both requests run through the same
 * PipelineTransformer chain and the view model's loading scheduler, and each subscription is
 * handed to the view model through addDisposable. Blank input stops a request with a toast before
 * any network call is made.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.remote.request.PipelineTransformer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.customerservice.viewmodel.BaseErrorObserver
import app.customerservice.viewmodel.BaseSuccessObserver
import app.customerservice.viewmodel.DataObjectErrorObserver
import app.customerservice.viewmodel.DataObjectSuccessObserver
import com.app.features.customer.service.CustomerPhoneChangeConfirmActivity
import com.app.features.webview.R as WebViewR
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Click handlers of the phone change confirmation screen:
 * 0 sends the SMS code, 1 submits the change, 2 closes the screen.
 */
class PhoneChangeConfirmHandler(val procId: Int, val owner: Any) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // owner must be the confirmation activity, because its views, fields and view model supply
        // all request data.
        val confirmActivity = owner as CustomerPhoneChangeConfirmActivity
        // Any procId other than 0, 1 or 2 throws NullPointerException.
        when (procId) {
            0 -> {
                val oldPhoneNo = confirmActivity.findViewById<AppCompatEditText>(R.id.ed_phone_no_hint).getText()?.toString()
                // isNullOrBlank also rejects a field that holds only spaces, so an all-space
                // number never reaches the server.
                if (oldPhoneNo.isNullOrBlank()) {
                    ToastUtils.showShort(WebViewR.string.tv_account_input_phone_hint)
                    return
                }
                val vm = confirmActivity.viewModel
                val phone = oldPhoneNo.trim()
                // After the null check, the smart cast lets trim() run on a non-null String, and
                // vm.appContext must be a FragmentActivity or the RetryOnAuthError cast throws.
                vm.remoteRepository.applySchedulersWithLoading(
                    vm.appContext,
                    ApiStrategy.getInstance().provideApiService(vm.appContext).sendSmsCode(phone)
                        .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(vm.appContext as FragmentActivity), GlobalErrorLogger))
                ).subscribe(
                    DataObjectSuccessObserver<Any>(vm),
                    DataObjectErrorObserver<Any>(vm),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                ).let { vm.addDisposable(it) }
            }
            1 -> {
                val oldPhoneNo = confirmActivity.findViewById<AppCompatEditText>(R.id.ed_phone_no_hint).getText()?.toString()
                val code = confirmActivity.findViewById<AppCompatEditText>(R.id.ed_code_hint).getText()?.toString()
                val cardNo = confirmActivity.cardNo
                val idType = confirmActivity.idType
                val idNum = confirmActivity.idNum
                val newPhoneNo = confirmActivity.phoneNum
                // All six values must be present: idType is only checked for null, while each of
                // the others must also be non-blank.
                if (oldPhoneNo.isNullOrBlank() || cardNo.isNullOrBlank() || idType == null || idNum.isNullOrBlank() || code.isNullOrBlank() || newPhoneNo.isNullOrBlank()) {
                    ToastUtils.showShort(WebViewR.string.tv_incomplete_info)
                    return
                }
                val vm = confirmActivity.viewModel
                // Unlike the SMS request, this one reports through the Base observers rather than
                // the DataObject ones, and every text value is trimmed before sending.
                vm.remoteRepository.applySchedulersWithLoading(
                    vm.appContext,
                    ApiStrategy.getInstance().provideApiService(vm.appContext).modifyPhone(cardNo.trim(), idType, idNum.trim(), oldPhoneNo.trim(), code.trim(), newPhoneNo.trim())
                        .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(vm.appContext as FragmentActivity), GlobalErrorLogger))
                ).subscribe(
                    BaseSuccessObserver<Any>(vm),
                    BaseErrorObserver<Any>(vm),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                ).let { vm.addDisposable(it) }
            }
            2 -> confirmActivity.finish()
            else -> throw NullPointerException()
        }
    }
}
