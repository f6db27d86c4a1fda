/*
 * RxJava error callback for InvoiceOrderViewModel: casts the emission to Throwable, logs its stack
 * trace, then sets submitResult to a failure Result built from it.
 */
package app.invoice.order

import app.invoice.title.ComplaintConstants
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val viewModel: InvoiceOrderViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceToA(throwable, CommonUtils.messageBuilder("异常信息:"), ComplaintConstants.TAG)
        // setValue, so accept must run on the main thread.
        viewModel.submitResult.value = Event(CommonUtils.failureResultWithCause(throwable, "error", throwable))
    }
}
