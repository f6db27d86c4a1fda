/*
 * Handles an Rx error for SettingViewModel2 by logging it under the view model's tag. Only an
 * ApiError is reported, as its status and message on settingResultData.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SettingErrorConsumer(private val viewModel: SettingViewModel2) : Consumer<Any> {
    override fun accept(throwable: Any) {
        throwable as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.builderOf("异常信息:"), viewModel.tag)

        if (throwable is ApiError) {
            // This uses setValue, so the consumer must run on the main thread.
            viewModel.settingResultData.value = Event(
                BaseModel( throwable.status, throwable.message )
            )
        }
    }
}
