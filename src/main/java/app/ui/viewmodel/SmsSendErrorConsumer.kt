/*
 * Error callback for SMS sending. It logs the throwable under SmsVerifyViewModel.tag. Only for
 * ApiError.ServerCallbackError does it post status and message to resultLive, with third argument
 * 2; anything else is only logged.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SmsSendErrorConsumer<T : Any>(private val viewModel: SmsVerifyViewModel) : Consumer<Any> {
    override fun accept(t: Any?) {
        CommonUtils.logStackTraceBuilder(t as Throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (t is ApiError.ServerCallbackError) {
            viewModel.resultLive.value = Event(BaseModel(t.status, t.message, 2))
        }
    }
}
