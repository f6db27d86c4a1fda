/*
 * RxJava error callback for BaseStringViewModel. It logs the Throwable's stack trace under the
 * view model's tag, then posts a failure Result built by CommonUtils.failureResultWithCause to
 * resultEvent.
 */
package app.obu.connect

import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class ErrorStringConsumer<T>(private val viewModel: BaseStringViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run { t as Throwable }
            .also {
                CommonUtils.logStackTraceBuilder(
                    it, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag
                )
            }.let {
                viewModel.resultEvent.value = Event(CommonUtils.failureResultWithCause(it, "error", it))
            }
    }
}
