/*
 * Casts the received error to Throwable and logs its stack trace under the ComplaintConstants tag.
 * It then reports server callback errors to requestResult as a one-shot failure built from the
 * error message.
 */
package app.invoice.viewmodel

import app.bluetooth.protocol.ApiError
import app.invoice.title.ComplaintConstants
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class VehicleOcrErrorConsumer<T>(val viewModel : VehicleOcrViewModel): Consumer<T> {
    override fun accept(response: T?) {
        val throwable = response as Throwable
        CommonUtils.logStackTraceBuilderDemo(throwable, StringBuilder("异常信息:"), ComplaintConstants.TAG);
        // Other throwable types are logged but post nothing.
        when(throwable){
            is ApiError.ServerCallbackError -> {
                viewModel.requestResult.value = Event(CommonUtils.failureResult(RuntimeException(throwable.message)))
            }
        }
    }
}
