/*
 * Error callback for vehicle info. For ApiError.ServerCallbackError it sets a failure Result on
 * vehicleInfoLive, built by CommonUtils.failureResult from a RuntimeException carrying the server
 * message. Any other throwable is only logged.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class VehicleInfoErrorConsumer<T : Any>(private val viewModel: VehicleInfoViewModel) : Consumer<Any> {
    override fun accept(throwable: Any) {
        CommonUtils.logStackTraceBuilder(throwable as Throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.vehicleInfoLive.value = Event(CommonUtils.failureResult(RuntimeException(throwable.message)))
        }
    }
}
