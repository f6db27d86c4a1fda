/*
 * Logs an Rx failure under ObuDropActiveViewModel's tag and publishes a failed
 * Result<ObuDropActiveInstructions> on dropActiveResult, so observers see success and failure of
 * the drop-active call on one LiveData.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.ObuDropActiveInstructions
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.DropActiveErrorConsumer
 * 释放指令失败回调
 *
 */
class DropActiveErrorConsumer(
    private val viewModel: ObuDropActiveViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<ObuDropActiveInstructions>(
            error = cause, message = "error", cause = cause
        )
        // Uses setValue, so the error must be delivered on the main thread.
        viewModel.dropActiveResult.value = Event(content = result)
    }
}
