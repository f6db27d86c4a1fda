/*
 * Logs an Rx failure under the view model's logTag and publishes it as a failed
 * Result<CardIssueBean> on cardIssueLive, the same LiveData that CardBeansSuccessConsumer fills.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardBeansErrorConsumer(private val viewModel: ObuIssuedConnectViewModel2) : Consumer<Any> {
    override fun accept(it: Any?) {
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.logTag)

        val result = failureResultWithCause<CardIssueBean>(
            error = cause, message = "error", cause = cause
        )
        // setValue requires the main thread, so the subscription must deliver errors there.
        viewModel.cardIssueLive.value = Event(content = result)
    }
}
