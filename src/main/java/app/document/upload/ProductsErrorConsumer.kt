/*
 * Error handler for the product list request that logs the stack trace and, for a
 * ServerCallbackError, clears the product list and posts a failed Result carrying the server's
 * message. Any other throwable is only logged, so earlier products stay in mutableProducts.
 */
package app.document.upload

import app.bluetooth.protocol.ServerCallbackError
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 产品列表请求异常Consumer
 */
internal class ProductsErrorConsumer<T>(val viewModel: ProductViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable,
            StringBuilder("异常信息:"),
            ProductViewModel.TAG)
        if (throwable is ServerCallbackError) {
            viewModel.mutableProducts.postValue(emptyList())
            viewModel.mutableResult.postValue(Event(CommonUtils.failureResult(java.lang.RuntimeException(throwable.errorMessage))))
        }
    }
}
