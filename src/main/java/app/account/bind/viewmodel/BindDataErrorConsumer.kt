/*
 * Handles a failed request for SettingViewModel: it logs the throwable under its tag and, only for
 * a ServerCallbackError, sets userInfoData to a DataObjectModel built from status and message.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.logStackTraceBuilder
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindDataErrorConsumer(private val viewModel: SettingViewModel) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as Throwable
        it.logStackTraceBuilder(StringBuilder("异常信息:"), viewModel.tag)
        if (it is ServerCallbackError) {
            // Any other error leaves userInfoData unchanged.
            viewModel.userInfoData.value = Event(
                DataObjectModel(
                    it.status,
                    it.message
                )
            )
        }
    }
}
