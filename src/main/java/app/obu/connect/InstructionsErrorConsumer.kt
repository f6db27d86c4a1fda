/*
 * Logs an Rx failure under ObuInstructionsViewModel's tag, wraps the throwable as both error and
 * cause in a failed Result<ObuInstructions>, and sets it on instructionsResult for the same
 * observers as successes.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.ObuInstructions
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 指令返回失败回调
 *
 */
class InstructionsErrorConsumer(private val viewModel: ObuInstructionsViewModel) : Consumer<Any> {

    override fun accept(it: Any?) {
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<ObuInstructions>(
            error = cause, message = "error", cause = cause
        )
        // Uses setValue, so this must run on the main thread.
        viewModel.instructionsResult.value = Event(content = result)
    }
}
