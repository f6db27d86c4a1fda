/*
 * Error handler for an RxJava stream on ObuIssuedConnectViewModel2. It logs the throwable under
 * the view model's logTag, then posts the Result from failureResultWithCause to verifyInfoLive.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.newBuilderWith
import com.app.library.tools.components.utils.Event

class VerifyInfoErrorConsumer<T>(val viewModel: ObuIssuedConnectViewModel2) :
    io.reactivex.functions.Consumer<T> {

    @Throws(Exception::class)
    override fun accept(it: T) {
        // This cast throws ClassCastException unless T is a Throwable.
        val e = it as Throwable
        logStackTraceBuilder(e, newBuilderWith("\u5f02\u5e38\u4fe1\u606f:"), viewModel.logTag)
        viewModel.verifyInfoLive.value = Event(failureResultWithCause(e, "error", e))
    }
}
