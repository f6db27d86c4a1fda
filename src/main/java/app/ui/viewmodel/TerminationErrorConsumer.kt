/*
 * Error callback for TerminationViewModel requests. It logs under the view model's tag. Only for
 * ApiError.ServerCallbackError does it post status and message to messageLive, with third argument
 * 1; other throwables are only logged.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class TerminationErrorConsumer<T : Any>(private val viewModel: TerminationViewModel) : Consumer<Any> {
    override fun accept(throwable: Any) {
        CommonUtils.logStackTraceBuilder(throwable as Throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.messageLive.setValue(Event(BaseModel(throwable.status, throwable.message, 1)))
        }
    }
}
