/*
 * Logs an RxJava error's stack trace with a fixed prefix and tag, then posts it to the view
 * model's saveResult as a failed Result wrapped in an Event.
 */
package app.invoice.viewmodel

import app.invoice.title.ComplaintConstants
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class DeleteErrorConsumer<T>(val viewModel : InvoiceTitleViewModel): Consumer<T> {
    override fun accept(response: T?) {
        // T must be a Throwable at runtime, or this cast throws ClassCastException.
        val throwable = response as Throwable
        CommonUtils.logStackTraceBuilderDemo(throwable, StringBuilder("异常信息:"), ComplaintConstants.TAG);
        // LiveData setValue must run on the main thread, so the stream must deliver its errors
        // there.
        viewModel.saveResult.value = Event(CommonUtils.failureResultWithCause(throwable, "error", throwable))
    }
}
