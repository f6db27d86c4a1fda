/*
 * Handles a failed request for SettingViewModel: it logs the throwable under the view model's tag
 * and, only for a ServerCallbackError, sets messageData to that error's status and message.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.logStackTraceBuilder
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindBaseModelErrorConsumer(private val viewModel: SettingViewModel) :
    Consumer<Any> {
    override fun accept(t: Any) {
        // Any argument that is not a Throwable throws ClassCastException here.
        val it = t as Throwable
        it.logStackTraceBuilder(StringBuilder("异常信息:"), viewModel.tag)
        if (it is ServerCallbackError) {
            viewModel.messageData.value = Event(
                BaseModel(
                    it.status,
                    it.message
                )
            )
        }
    }
}
