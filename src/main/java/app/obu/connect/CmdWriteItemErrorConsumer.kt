/*
 * Logs an Rx failure and publishes it as a failed Result<CmdWriteInfo> on cmdWriteAltResultValue,
 * the second CmdWriteInfo channel, paired with CmdWriteItemSuccessConsumer rather than with
 * cmdWriteResultValue.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.CmdWriteInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.CmdWriteItemErrorConsumer
 *
 */
class CmdWriteItemErrorConsumer constructor(
    private val viewModel: ObuIssuedConnectViewModel
) : Consumer<Any> {

    override fun accept(it: Any?) {
        // Throws if the emitted value is not a Throwable, before anything is logged or published.
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        val result = failureResultWithCause<CmdWriteInfo>(
            error = cause, message = "error", cause = cause
        )
        viewModel.cmdWriteAltResultValue.value = Event(content = result)
    }
}
