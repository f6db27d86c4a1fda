/*
 * Error callback for SMS verification. A server callback error posts its status and message with
 * third argument 1. Every other throwable posts an empty status and message with 3, so resultLive
 * receives a value for any failure.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SmsVerifyErrorConsumer<T : Any>(private val viewModel: SmsVerifyViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        CommonUtils.logStackTraceBuilder(t as Throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (t is ApiError.ServerCallbackError) {
            viewModel.resultLive.value = Event(BaseModel(t.status, t.message, 1))
        } else {
            viewModel.resultLive.value = Event(BaseModel("", "", 3))
        }
    }
}
