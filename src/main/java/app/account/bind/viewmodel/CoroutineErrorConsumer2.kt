/*
 * On a ServerCallbackError, cancels ApplyViewModel's countdown job and sets it to null, then posts
 * a failure carrying the server message to applyResultData, the LiveData that TokenConsumer fills
 * on success. Unlike CoroutineErrorConsumer, it leaves smsCode as it is.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.logStackTraceBuilder
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class CoroutineErrorConsumer2(private val task: ApplyViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as Throwable
        it.logStackTraceBuilder(StringBuilder("异常信息:"), OrderListViewModel.TAG)
        if (it is ServerCallbackError) {
            task.countdownJob?.cancel()
            task.countdownJob = null
            task.applyResultData.postValue(
                Event(
                    Result.failure(
                        RuntimeException(it.message)
                    )
                )
            )
        }
    }
}
