/*
 * fetchSmsCode's error handler logs the throwable under the view model's tag. Only a server
 * callback error sets a DataObjectModel with its status and message on codeResultData; others are
 * logged only.
 */
package app.customerservice.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class StringInfoErrorObserver<out T>(private val viewModel: CustomerServiceViewModel) : Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.codeResultData.value = Event(DataObjectModel(throwable.status, throwable.msg))
        }
    }

}
