/*
 * Logs a failure under SettingViewModel's tag and, only for a ServerCallbackError, sets toastData
 * to a BaseModel of its status and message; any other error leaves toastData unchanged.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.logStackTraceBuilder
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class UnbindErrorConsumer(private val viewModel: SettingViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        // Throws ClassCastException if given anything other than a Throwable.
        val it = t as Throwable
        it.logStackTraceBuilder(StringBuilder("异常信息:"), viewModel.tag)
        if (it is ServerCallbackError) {
            viewModel.toastData.value = Event(
                BaseModel(
                    it.status,
                    it.message
                )
            )
        }
    }
}
