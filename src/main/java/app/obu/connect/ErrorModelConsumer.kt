/*
 * RxJava error callback for account certification. It logs the stack trace of every Throwable,
 * then, only for ApiError.ServerCallbackError, posts that error's status and message as a
 * BaseModel to resultEvent.
 */
package app.obu.connect

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class ErrorModelConsumer<T>(private val viewModel: AccountCertifyViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run { t as Throwable }
            .also {
                CommonUtils.logStackTraceBuilder(
                    it, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag
                )
            }
            .takeIf {
                it is ApiError.ServerCallbackError
            }
            ?.let {
                val error = it as ApiError.ServerCallbackError
                viewModel.resultEvent.value = Event(BaseModel(error.status, error.message))
            }
    }
}
