/*
 * Logs an Rx failure under the issued-connect tag and sets a failed Result<String> on
 * dropWriteResultValue, the channel ObuDropWriteSuccessConsumer fills on success.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ObuWriteErrorConsumer(private val viewModel: ObuIssuedConnectViewModel) : Consumer<Any> {
    override fun accept(it: Any?) {
        // A non-Throwable value makes this cast throw before logging.
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<String>(
            error = cause, message = "error", cause = cause
        )
        viewModel.dropWriteResultValue.value = Event(content = result)
    }
}
