/*
 * Logs an Rx failure under CardIssueViewModel's tag and sets a failed Result<String> on
 * telResultValue, the channel TelSuccessConsumer fills on success.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.TelErrorConsumer
 *
 */
class TelErrorConsumer(private val viewModel: CardIssueViewModel) : Consumer<Any> {

    override fun accept(it: Any?) {
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<String>(
            error = cause, message = "error", cause = cause
        )

        // Must run on the main thread because it uses setValue.
        viewModel.telResultValue.value = Event(content = result)
    }
}
