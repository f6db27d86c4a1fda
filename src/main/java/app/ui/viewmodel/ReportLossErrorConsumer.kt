/*
 * Error callback for ReportLossViewModel requests. It logs the throwable under the view model's
 * tag. Only for ApiError.ServerCallbackError does it post status and message to resultLive, with
 * third argument 1.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ReportLossErrorConsumer<T : Any>(private val viewModel: ReportLossViewModel) : Consumer<Any> {
    override fun accept(throwable: Any) {
        CommonUtils.logStackTraceBuilder(throwable as Throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.resultLive.value = Event(BaseModel(throwable.status, throwable.message, 1))
        }
    }
}
