package unnamed

import app.common.invoice.order.constants.ComplaintConstants
import app.invoice.order.InvoiceOrderViewModel
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import k4.a.x.d

// Logs the error and reports it as a failed submission.
class ErrorLogConsumer<T>(val index: Int, val viewModel: Any) : d<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0 || i == 1) {
            // The item must be a Throwable; any other type fails this cast with
            // ClassCastException.
            val th = t as Throwable
            LogUtil.i(ComplaintConstants.TAG, "\u5f02\u5e38\u4fe1\u606f:" + q4.a.a.a.c.a.b(th))
            (viewModel as InvoiceOrderViewModel).submitState.setValue(Event(Result.failure(th)))
            return
        }
        throw NullPointerException()
    }
}
