/*
 * RxJava error callback for card issuing. It casts the emission to Throwable, logs its stack trace
 * under the view model's tag, then posts a failure Result built by
 * CommonUtils.failureResultWithCause to issueResultValue.
 */
package app.obu.connect

import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class CardErrorConsumer<T>(private val viewModel: CardIssueViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.let { t as Throwable }
            .also {
                CommonUtils.logStackTraceBuilder(
                    it, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag
                )
            }.let {
                viewModel.issueResultValue.value = Event(CommonUtils.failureResultWithCause(it, "error", it))
            }
    }
}
