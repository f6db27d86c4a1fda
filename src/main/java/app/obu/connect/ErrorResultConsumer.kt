/*
 * RxJava error callback that logs the Throwable's stack trace under logTag. It then posts a
 * failure Result built from the Throwable to queryStringLive on ObuIssuedConnectViewModel2.
 */
package app.obu.connect

import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class ErrorResultConsumer<T>(private val viewModel: ObuIssuedConnectViewModel2) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run {
            t as Throwable
        }.also {
            CommonUtils.logStackTraceBuilder(
                it,
                CommonUtils.newBuilderWith("异常信息:"),
                viewModel.logTag
            )
        }.let {
            // Assigned through value rather than postValue, so the subscription must deliver on
            // the main thread.
            viewModel.queryStringLive.value =
                Event(CommonUtils.failureResultWithCause(it, "error", it))
        }
    }
}
