/*
 * On a ServerCallbackError, resets ApplyViewModel's reply state: smsCode is cleared, the countdown
 * job is cancelled and set to null, and a failure carrying the server message is posted to
 * replyResultData. Other errors are only logged.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.logStackTraceBuilder
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class CoroutineErrorConsumer(private val task: ApplyViewModel) : Consumer<Any> {
    override fun accept(e: Any) {
        val it = e as Throwable
        it.logStackTraceBuilder(StringBuilder("异常信息:"), OrderListViewModel.TAG)
        if (it is ServerCallbackError) {
            task.smsCode = null
            task.countdownJob?.cancel()
            task.countdownJob = null
            task.replyResultData.postValue(Event(Result.failure(RuntimeException(it.message))))
        }
    }
}
