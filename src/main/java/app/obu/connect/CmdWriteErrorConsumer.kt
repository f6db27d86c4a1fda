/*
 * Logs an Rx failure under the issued-connect view model's tag and publishes it as a failed
 * Result<CmdWriteInfo> on cmdWriteResultValue, the channel CmdWriteItSuccessConsumer fills on
 * success.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.CmdWriteInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CmdWriteErrorConsumer constructor(
    private val viewModel: ObuIssuedConnectViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<CmdWriteInfo>(
            error = cause, message = "error", cause = cause
        )
        // Uses setValue, so the error must arrive on the main thread.
        viewModel.cmdWriteResultValue.value = Event(content = result)
    }
}
