/*
 * Logs a failed request under the view model's tag. Only for a server callback error does it set a
 * BaseModel with that error's status and message on baseResultData; other errors publish nothing.
 */
package app.customerservice.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BaseErrorObserver<out T>(private val viewModel: CustomerServiceViewModel) : Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.baseResultData.value = Event(BaseModel(throwable.status, throwable.msg))
        }
    }

}
