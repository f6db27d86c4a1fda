/*
 * Rx error consumer for the invoice order request, with the same behaviour for index 0 and 1: it
 * logs the throwable's full stack trace under ComplaintConstants.TAG and sets submitState to a
 * failed Result wrapping it; any other index throws NullPointerException.
 */
package unnamed

import app.invoice.title.ComplaintConstants
import app.invoice.order.InvoiceOrderViewModel
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import io.reactivex.functions.Consumer

// Logs the error and reports it as a failed submission.
class ErrorLogConsumer<T>(val index: Int, val viewModel: Any) : Consumer<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0 || i == 1) {
            val th = t as Throwable
            LogUtil.i(ComplaintConstants.TAG, "\u5f02\u5e38\u4fe1\u606f:" + org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(th))
            (viewModel as InvoiceOrderViewModel).submitState.setValue(Event(Result.failure(th)))
            return
        }
        throw NullPointerException()
    }
}
