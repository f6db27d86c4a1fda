/*
 * Error handler for DataViewModel requests that logs the stack trace under the view model's tag
 * and, only for a ServerCallbackError, posts a failed Result with the server's message to
 * mutableResult; other errors are just logged.
 */
package app.document.upload

import app.bluetooth.protocol.ServerCallbackError
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 请求异常Consumer
 */
internal class DataErrorConsumer<T>(val viewModel: DataViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable,
            StringBuilder("异常信息:"),
            viewModel.tag)
        if (throwable is ServerCallbackError) {
            viewModel.mutableResult.postValue(Event(CommonUtils.failureResult(RuntimeException(throwable.errorMessage))))
        }
    }
}
