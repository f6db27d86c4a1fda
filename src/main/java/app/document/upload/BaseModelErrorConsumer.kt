/*
 * Error handler for ProductViewModel's BaseModel requests that logs the throwable's stack trace
 * and, only for a ServerCallbackError, posts a failed Result carrying the server's error message
 * to mutableBaseModel.
 */
package app.document.upload

import app.bluetooth.protocol.ServerCallbackError
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * BaseModel请求异常Consumer
 */
internal class BaseModelErrorConsumer<T>(val viewModel: ProductViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable,
            StringBuilder("异常信息:"),
            ParamViewModel.TAG)
        // Other throwables are only logged, so mutableBaseModel receives nothing for them.
        if (throwable is ServerCallbackError) {
            viewModel.mutableBaseModel.postValue(Event(CommonUtils.failureResult(RuntimeException(throwable.errorMessage))))
        }
    }
}
