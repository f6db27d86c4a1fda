/*
 * An Rx error consumer for ChangePwdViewModel that logs the throwable under the view model's tag.
 * For ApiError.ServerCallbackError, it also sets resultData to a BaseModel with the error's status
 * and message.
 */
package app.account.bind.viewmodel

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class ErrorConsumer<T>(private val viewModel: ChangePwdViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        val tag = viewModel.tag
        CommonUtils.logStackTraceBuilder(e, StringBuilder("异常信息:"), tag)
        when (e) {
            is ApiError.ServerCallbackError -> {
                // Assigning value uses setValue, which LiveData requires to run on the main
                // thread.
                viewModel.resultData.value = Event(BaseModel(e.status, e.message))
            }
        }
    }
}
