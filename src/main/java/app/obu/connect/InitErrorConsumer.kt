/*
 * RxJava error callback for verification. It casts the emission to Throwable, logs its stack trace
 * under VerifyViewModel.tag, and publishes a failure Result to verifyResult, the same stream that
 * TelConsumer fills on success.
 */
package app.obu.connect

import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class InitErrorConsumer<T>( private val viewModel: VerifyViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.let {
            t as Throwable
        }.also {
            CommonUtils.logStackTraceBuilder(
                it,
                CommonUtils.newBuilderWith("异常信息:"),
                viewModel.tag
            )
        }.let {
            viewModel.verifyResult.value =
                Event(CommonUtils.failureResultWithCause(it, "error", it))
        }
    }

}
