/*
 * Logs an Rx failure and sets a failed Result<Unit> on dropUnitResult, the channel
 * DropUnitSuccessConsumer fills with success, keeping the drop-unit outcome separate from
 * dropActiveResult.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.DropUnitErrorConsumer
 *
 */
class DropUnitErrorConsumer constructor(
    private val viewModel: ObuDropActiveViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        // Non-Throwable input makes this cast throw.
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<Unit>(
            error = cause, message = "error", cause = cause
        )
        viewModel.dropUnitResult.value = Event(content = result)
    }
}
